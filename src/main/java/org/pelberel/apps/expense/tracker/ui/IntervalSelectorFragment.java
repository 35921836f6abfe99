/*
 * Shows a dialog for picking a start date and an end date, each through its own
 * DatePickerFragment, and hands both calendars to an IntervalListener when OK is pressed.
 * onCreateDialog sets both calendars to now and binds the two buttons. Each button opens its
 * picker, and the picker calls back with that button's view id, which tells onDateSet which
 * calendar to change. With no listener set, neither OK nor Cancel does anything.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.text.DateFormat;
import java.util.Calendar;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.DatePickerListener;
import org.pelberel.apps.expense.tracker.listeners.IntervalListener;

public class IntervalSelectorFragment extends DialogFragment implements
        DialogInterface.OnClickListener, View.OnClickListener, DatePickerListener {
    private Button endButton;
    private Button startButton;
    private DateFormat dateFormat;
    private Calendar endCalendar;
    private Calendar startCalendar;
    private DatePickerFragment endPicker;
    private DatePickerFragment startPicker;
    private IntervalListener selectionListener;

    @Override
    public final void onDateSet(int datePickerId, int day, int month, int year) {
        switch (datePickerId) {
            case R.id.start_date_button:
                startCalendar.set(year, month, day);
                startButton.setText(dateFormat.format(startCalendar.getTime()));
                break;
            case R.id.end_date_button:
                endCalendar.set(year, month, day);
                endButton.setText(dateFormat.format(endCalendar.getTime()));
                break;
        }
    }

    public final void setListener(IntervalListener listener) {
        selectionListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (selectionListener == null) {
            return;
        }
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                selectionListener.onIntervalSelected(startCalendar, endCalendar);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date_button:
                // Each picker is created on the first click and reused afterwards, registered with
                // its button's id.
                if (startPicker == null) {
                    startPicker = new DatePickerFragment();
                    startPicker.setListener(this, R.id.start_date_button);
                }
                startPicker.show(getFragmentManager(), "start_date");
                break;
            case R.id.end_date_button:
                if (endPicker == null) {
                    endPicker = new DatePickerFragment();
                    endPicker.setListener(this, R.id.end_date_button);
                }
                endPicker.show(getFragmentManager(), "end_date");
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());
        // Both ends default to the current moment until a picker changes them.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.interval_dialog, null);
        startButton = (Button) view.findViewById(R.id.start_date_button);
        startButton.setText(dateFormat.format(startCalendar.getTime()));
        startButton.setOnClickListener(this);
        endButton = (Button) view.findViewById(R.id.end_date_button);
        endButton.setText(dateFormat.format(endCalendar.getTime()));
        endButton.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.interval_dialog_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok_button, this);
        builder.setNegativeButton(R.string.cancel_button, this);
        return builder.create();
    }
}
