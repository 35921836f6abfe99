/*
 * Moves an amount between two accounts by writing a pair of transactions. onCreate loads the
 * accounts. onCreateDialog builds the view once, then on every call rereads the currency and
 * decimal-place preferences and resets the spinners. Picking a source account rebuilds the
 * destination list without it. Confirming parses and rounds the amount, inserts an outgoing
 * transaction of type 12, and only if that insert succeeds inserts an incoming one of type 11 and
 * reports to the transfer listener.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.adapters.AccountAdapter;
import org.pelberel.apps.expense.tracker.models.Account;
import org.pelberel.apps.expense.tracker.models.Transaction;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;
import org.pelberel.apps.expense.tracker.session.DateUtils;

public class AccountTransferFragment extends DialogFragment implements 
		DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener {
	
	private AccountAdapter fromAdapter;
	private AccountAdapter toAdapter;
	private AlertDialog dialog;
	private Spinner fromSpinner;
	private Spinner toSpinner;
	private DatabaseHelper database;
	private EditText descriptionText;
	private EditText amountText;
	private int decimalMultiplier;
	private List accountList;
	private List allAccounts;
	private String currencyCode;
	private ResultListener transferListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.database = DatabaseHelper.getInstance(getActivity());
		// Two separate lists are loaded: accountList backs the source spinner, while allAccounts
		// is the full set copied each time the destination list is rebuilt.
		accountList = this.database.getAccounts(1L);
		allAccounts = this.database.getAccounts(1L);
	}
	
	/**
	 * The listener may stay null, in which case a transfer is written with no callback.
	 */
	public final void setTransferListener(ResultListener transferListener) {
		this.transferListener = transferListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String sAmount = amountText.getText().toString();
			double amount = 0.0;
			try {
				// Parsing uses the default locale's format and stops at the first character it
				// cannot use, so "12abc" gives 12; text with no leading number dismisses the
				// dialog without writing anything.
				amount = java.text.NumberFormat.getInstance().parse(sAmount).doubleValue();
			} catch (java.text.ParseException e) {
				dialog.dismiss();
				return;
			}
			
			// From transaction 
			Account fromAccount = this.database.getAccount(fromSpinner.getSelectedItemId());
			Transaction fromTransaction = new Transaction();
			fromTransaction.description = descriptionText.getText().toString();
			fromTransaction.category = 2;
			fromTransaction.accountId = fromAccount.id;
			fromTransaction.type = 12;
			// Example: with decimalMultiplier 100, 12.345 becomes Math.round(1234.5) = 1235, which
			// is 12.35.
			double roundedAmount = (double) Math.round(amount * this.decimalMultiplier) / this.decimalMultiplier;
			// The source amount is negated for an account of type 0 and kept positive otherwise,
			// so 12.35 from a type 0 account is stored as -12.35.
			fromTransaction.amount = (fromAccount.type == 0) ? 0.0 - roundedAmount : roundedAmount;
			fromTransaction.currency = currencyCode;
			fromTransaction.date = Calendar.getInstance().getTime();
			long id = this.database.insertTransaction(fromTransaction);
			// An id of -1 means the insert failed; the destination transaction is then skipped and
			// the dialog dismissed.
			if (id != -1) {
				// To transaction
				Account toAccount = this.database.getAccount(toSpinner.getSelectedItemId());
				Transaction toTransaction = new Transaction();
				toTransaction.description = descriptionText.getText().toString();
				toTransaction.type = 11;
				toTransaction.currency = currencyCode;
				toTransaction.date = Calendar.getInstance().getTime();
				toTransaction.category = 2;
				toTransaction.accountId = toAccount.id;
				// The destination takes the rounded amount and negates it when the account type
				// is 1.
				amount = (1 == toAccount.type) ? 0.0 - roundedAmount : roundedAmount;
				toTransaction.amount = amount;
				id = this.database.insertTransaction(toTransaction);
				if (id != -1) {
					if (null != this.transferListener) {
						this.transferListener.onResult(1, Activity.RESULT_OK);
					}
					// Leaving here on success skips the dismiss call below.
					break;
				}
			}
			// A failed insert falls through and dismisses the dialog
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog and its views are created only on the first call; later calls reuse them but
		// still refresh preferences and the source selection.
		if (null == dialog) {
			// Inflate the custom transfer view
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().
					inflate(R.layout.fragment_account_transfer, null);
			builder.setView(view);
			fromSpinner = (Spinner) view.findViewById(R.id.from_account_spinner);
			fromSpinner.setOnItemSelectedListener(this);
			toSpinner = (Spinner) view.findViewById(R.id.to_account_spinner);
			descriptionText = (EditText) view.findViewById(R.id.transfer_description_text);
			amountText = (EditText) view.findViewById(R.id.transfer_amount_text);
			builder.setPositiveButton(R.string.transfer_button_text, this);
			builder.setNegativeButton(R.string.cancel_button, this);
			dialog = builder.create();
		}
		
		SharedPreferences preferences = PreferenceManager.
				getDefaultSharedPreferences(getActivity());
		currencyCode = preferences.getString(getActivity().getString(R.string.currency_symbol_key),
				"INR");
        // Stays 1 (multiplier 10) when the preference is not an integer; a value of "2" gives a
        // multiplier of 100.
        int decimalPlaces = 1;
        try {
        	String sDecimalPlaces = preferences.getString(getActivity().getString(R.string.decimal_places_key), 
        			getActivity().getString(R.string.default_decimal_places));
        	decimalPlaces =  Integer.parseInt(sDecimalPlaces);
        }
        catch (NumberFormatException e) {
        	// Do nothing
        }
        decimalMultiplier = (int) Math.pow(10.0, decimalPlaces);
		
		// The source adapter is built once, and its selection is set each time to the position of
		// the DateUtils default source account.
		if (null == fromAdapter) {
			fromAdapter = new AccountAdapter(getActivity(), accountList, true);
			fromSpinner.setAdapter(fromAdapter);
		}
		fromSpinner.setSelection(fromAdapter.getPosition(DateUtils.getDefaultFromAccount()));
		if (null == toAdapter) {
			// The destination list is a copy of allAccounts, so removing an entry here leaves the
			// full list untouched.
			List toAccounts = new ArrayList(allAccounts);
			toAccounts.remove(DateUtils.getDefaultToAccount());
			toAdapter = new AccountAdapter(getActivity(), toAccounts, true);
			toSpinner.setAdapter(toAdapter);
		}
		
		return dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Each source selection rebuilds the destination list as a fresh copy without the chosen
		// account, so one account cannot be both ends of a transfer; the removal relies on
		// Account's equals.
		List accounts = new ArrayList(allAccounts);
		Account account = (Account) fromAdapter.getItem(position);
		accounts.remove(account);
		toAdapter.setAccounts(accounts);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing to do
	}
	
}
