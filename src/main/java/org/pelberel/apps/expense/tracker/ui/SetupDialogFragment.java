/*
 * A first-run dialog that asks for a currency and stores it. onCreateDialog looks up the stored
 * symbol (default "INR") in the clist_values array, ignoring case, and preselects that spinner
 * row. Pressing OK writes the chosen symbol under "currency_symbol" and sets "firstRun" to false.
 * The dialog cannot be cancelled and has a single button.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.pelberel.apps.expense.tracker.R;

public class SetupDialogFragment extends DialogFragment
 implements DialogInterface.OnClickListener {
	private CharSequence [] currencySymbols;
	private AlertDialog dialog;
	private Spinner currencySpinner;
	private SharedPreferences preferences;
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(AlertDialog.BUTTON_POSITIVE == which) {
			// The selected item id is used as an index into currencySymbols, so the spinner's rows
			// must follow the same order as clist_values. With no selection, nothing is saved and
			// firstRun stays as it was.
			final long position = currencySpinner.getSelectedItemId();
			if(position != Spinner.INVALID_ROW_ID) {
				final String symbol = currencySymbols[(int) position].toString();
				final SharedPreferences.Editor editor = preferences.edit();
				editor.putString("currency_symbol", symbol);
				editor.putBoolean("firstRun", false);
				// commit writes the preferences synchronously before the dialog closes.
				editor.commit();
			}
		}
	}
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		currencySymbols = getResources().getTextArray(R.array.clist_values);
		int position = 0;
		final String defaultCurrency = preferences.getString("currency_symbol", "INR");
		// position counts the entries before the first match; when nothing matches it ends equal
		// to the array length, for example 3 for three symbols.
		for (final CharSequence currencySymbol : currencySymbols) {
			// The cast requires the array entries to be plain strings rather than styled text.
			if(((String)currencySymbol).equalsIgnoreCase(defaultCurrency)){
				break;
			}
			position++;
		}
		
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(R.string.initial_setup_title);
		final LinearLayout setupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.setup_dialog, null);
		currencySpinner = (Spinner) setupView.findViewById(R.id.setup_currency_spinner);
		
		currencySpinner.setSelection(position);
		builder.setView(setupView);
		builder.setPositiveButton(R.string.ok_button, this);
		dialog = builder.create();
		return dialog;
	}
}
