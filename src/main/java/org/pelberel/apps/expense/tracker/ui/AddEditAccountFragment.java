/*
 * Form for creating or editing an account along with its opening-balance transaction.
 * onActivityCreated reads "account_id" from the host intent: -1 means a new account. Otherwise the
 * fields are filled from the database, the type is locked and the existing opening transaction id
 * is kept. The save button validates the input, inserts or updates the account, then writes an
 * opening transaction of type 13 carrying that id. Save and cancel both report through the
 * DataChangeListener that onAttach requires the host to be. numberFormat both displays and parses
 * the balance.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.DataChangeListener;
import org.pelberel.apps.expense.tracker.models.Account;
import org.pelberel.apps.expense.tracker.models.Transaction;

public class AddEditAccountFragment extends Fragment implements
		View.OnClickListener {

	private EditText nameText;
	private EditText descriptionText;
	private EditText balanceText;
	private Spinner typeSpinner;
	private DatabaseHelper database;
	private int accountType;
	private ActionBarActivity activity;
	private SharedPreferences preferences;
	private long accountId;
	private double amount;
	private long openingTransactionId;
	private NumberFormat numberFormat;
	private DataChangeListener listener;
	private boolean saved = false;

	/**
	 * Returns a formatter that always shows exactly the preferred number of decimals with
	 * grouping; with 2 places, 0.0 formats as "0.00". If the pattern preference is rejected, the
	 * locale's pattern is kept, and a formatter that is not a DecimalFormat comes back unchanged.
	 */
	private NumberFormat createNumberFormat() {

		int decimalPlaces = getDecimalPlaces();

		// Handle the number grouping
		String groupingPattern = preferences.getString(
				getString(R.string.number_grouping_pattern_key),
				getString(R.string.default_number_grouping));

		NumberFormat numFormat = NumberFormat.getInstance(Locale.getDefault());
		if (numFormat instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) numFormat;
			Log.d("ExpenseTracker", decimalFormat.toLocalizedPattern());
			try {
				decimalFormat.applyPattern(groupingPattern);
			} catch (IllegalArgumentException e) {
				// Do nothing, the default pattern is kept
			}
			decimalFormat.setDecimalSeparatorAlwaysShown(true);
			decimalFormat.setGroupingUsed(true);
			decimalFormat.setMaximumFractionDigits(decimalPlaces);
			decimalFormat.setMinimumFractionDigits(decimalPlaces);
		}

		return numFormat;
	}

	/**
	 * Falls back to 1 when the stored preference is not an integer.
	 */
	private int getDecimalPlaces() {
		int decimalPlaces = 1;
		try {
			String sDecimalPlaces = preferences.getString(
					getString(R.string.decimal_places_key),
					getString(R.string.default_decimal_places));
			decimalPlaces = Integer.parseInt(sDecimalPlaces);
		} catch (NumberFormatException e) {
			// Do nothing
		}
		return decimalPlaces;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (ActionBarActivity) getActivity();
		// -1 stands for "no opening transaction yet" and stays that way for a new account.
		openingTransactionId = -1;
		preferences = PreferenceManager.getDefaultSharedPreferences(activity
				.getApplicationContext());
		this.database = DatabaseHelper.getInstance(activity);
		accountId = activity.getIntent().
				getLongExtra("account_id", -1L);

		Button buttonAddAccount = (Button) activity
				.findViewById(R.id.add_account_button);
		buttonAddAccount.setOnClickListener(this);
		if (accountId != -1L) {
			buttonAddAccount.setText(R.string.update_button);
		}
		Button buttonCancelAccount = (Button) activity
				.findViewById(R.id.cancel_account_button);
		buttonCancelAccount.setOnClickListener(this);

		this.nameText = (EditText) activity.findViewById(R.id.account_name_text);
		this.descriptionText = (EditText) activity
				.findViewById(R.id.account_description_text);
		this.balanceText = (EditText) activity
				.findViewById(R.id.opening_balance_text);

		this.typeSpinner = (Spinner) activity
				.findViewById(R.id.account_type_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				activity, R.array.account_type_array,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);

		// Load the existing account when editing
		amount = 0.0;
		if (-1L == accountId) {
			accountType = 0;
		} else {
			Account account = this.database.getAccount(accountId);
			this.nameText.setText(account.name);
			this.descriptionText.setText(account.description);
			amount = this.database.getOpeningBalance((int) accountId);

			accountType = account.type;
			typeSpinner.setEnabled(false);
			openingTransactionId = this.database
					.getOpeningTransactionId((int) accountId);
		}
		// The spinner position doubles as the type code, in both directions: here it is set from
		// the type, and on save getSelectedItemId gives the position back.
		typeSpinner.setSelection(accountType);
		numberFormat = createNumberFormat();
		this.balanceText.setText(numberFormat.format(amount));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement DataChangeListener; if it does not, attaching fails
			// with a ClassCastException.
			listener = (DataChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must me implement FragmentDataChangeListener");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_account_button:
			String name = this.nameText.getText().toString().trim();
			String description = this.descriptionText.getText().toString()
					.trim();
			int selectedType = (int) this.typeSpinner.getSelectedItemId();
			String sAmount = this.balanceText.getText().toString().trim();
			double amount = 0.0;
			try {
				// Grouping separators are stripped before parsing, and the result is rounded to
				// the preferred decimals: with 2 places, "1,234.567" becomes 1234.567, then
				// Math.round(123456.7) = 123457, which is 1234.57.
				sAmount = sAmount.replace(Character.toString(((DecimalFormat) numberFormat)
						.getDecimalFormatSymbols().getGroupingSeparator()), "");
				double value = numberFormat.parse(sAmount).doubleValue();
				int decimalPlaces = getDecimalPlaces();
				int multiplier = (int) Math.pow(10.0, decimalPlaces);
				long scaledAmount = Math.round(value * multiplier);
				amount = (double) scaledAmount / multiplier;
			} catch (java.text.ParseException e) {
				Toast.makeText(activity, R.string.invalid_opening_balance,
						Toast.LENGTH_LONG).show();
				return;
			}

			// Each failed check shows a toast and returns without saving or notifying the
			// listener.
			if (name.length() == 0) {
				Toast.makeText(activity, R.string.empty_account_name,
						Toast.LENGTH_LONG).show();
				return;
			}

			if (description.length() == 0) {
				Toast.makeText(activity, R.string.empty_account_description,
						Toast.LENGTH_LONG).show();
				return;
			}

			if (sAmount.length() == 0) {
				Toast.makeText(activity, R.string.empty_opening_balance,
						Toast.LENGTH_LONG).show();
				return;
			}

			Account account = new Account();
			account.name = name;
			account.description = description;
			account.type = selectedType;
			// For a new account the id returned by insertAccount is used as the account id; for an
			// edit, the id from the intent is used.
			if (this.accountId == -1L) {
				account.id = (int) this.database.insertAccount(account);
			} else {
				account.id = (int) this.accountId;
				this.database.updateAccount(account);
			}
			
			Transaction openingTransaction = new Transaction();
			openingTransaction.accountId = account.id;
			openingTransaction.type = 13;
			openingTransaction.description = 
					getString(R.string.opening_balance_description);
			openingTransaction.category = 2;
			openingTransaction.currency
					= preferences.getString(getString(R.string.currency_symbol_key), "INR");
			openingTransaction.amount = amount;
			openingTransaction.date = Calendar.getInstance().getTime();
			openingTransaction.subCategory = 2;
			// Holds -1 for a new account, or the id read in onActivityCreated when editing.
			openingTransaction.id = this.openingTransactionId;
			this.database.addTransaction(openingTransaction);
			saved = true;
			com.a.a.c.a("ADD_EDIT_ACCOUNT", 1);
			// Fall through to notify the listener
		default:
			// Both the cancel button and a completed save reach this point; saved is true only
			// after a save has been written.
			if (null != this.listener)
				this.listener.onDataChanged(saved);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_edit_account,
				container, false);
		return view;
	}
}
