/*
 * Shows a date picker dialog opened at today's date and passes the picked date to a
 * DatePickerListener. The date is tagged with the request id given to setListener, so one listener
 * can tell several pickers apart.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

import org.pelberel.apps.expense.tracker.listeners.DatePickerListener;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerListener listener;

    private int requestId;

    public final void setListener(DatePickerListener listener, int requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, and the month passed on to
        // the listener stays zero-based.
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (this.listener != null) {
            // The arguments go in the order day, month, year; when no listener is set, the picked
            // date is dropped.
            listener.onDateSet(this.requestId, dayOfMonth, monthOfYear, year);
        }
    }
}
