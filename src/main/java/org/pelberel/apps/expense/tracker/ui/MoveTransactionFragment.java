/*
 * A dialog that moves the selected transactions into another account. onAttach loads the account
 * list, onCreateDialog shows its names as single-choice rows, and onClick either records the
 * tapped row as the target or, on the move button, rewrites and saves each transaction. The number
 * of saved updates goes to the listener with token 2. setTransactions must be called before the
 * move button is pressed, because onClick iterates selectedTransactions directly.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;
import org.pelberel.apps.expense.tracker.models.Account;
import org.pelberel.apps.expense.tracker.models.Transaction;
import org.pelberel.apps.expense.tracker.session.DateUtils;

public class MoveTransactionFragment extends DialogFragment
 implements DialogInterface.OnClickListener {
	/**
	 * Names are filled in list order, so index i of the result matches accounts.get(i); onClick
	 * relies on this to map a tapped row back to an Account. An empty list gives an empty array.
	 */
	private static CharSequence [] buildAccountNames(final List accounts) {
		int i = 0;
		final CharSequence [] names = new CharSequence[accounts.size()];
		for (Iterator it = accounts.iterator(); it.hasNext();) {
			names[i++] = ((Account) it.next()).name;
		}
		return names;
	}
	private ResultListener listener ;
	private AlertDialog dialog ;
	private List accounts;
	private Account targetAccount;
	private AlertDialog.Builder dialogBuilder;
	private LongSparseArray selectedTransactions;
	private long accountId ;
	private DatabaseHelper database;
	public final void setTransactions(LongSparseArray rows) {
		this.selectedTransactions = rows;
	}
	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		accountId = DateUtils.getCurrentAccountId();
		database = DatabaseHelper.getInstance(activity);
		// Loaded on each attach for the current account id; onCreateDialog and onClick both index
		// into this same list by row position.
		accounts = database.getAccounts(accountId);
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:{
			this.dialog.dismiss();
		}break;
		// targetAccount is null, and nothing moves, only
		// when there is no account to move to.
		case DialogInterface.BUTTON_POSITIVE:{
			if(targetAccount == null) {
				return;
			}
			Log.d("ExpenseTracker", "Moving from: " +accountId+
					" to: " +targetAccount.id);
			 int count = 0;
			for (int i = 0; i < selectedTransactions.size(); i++) {
				Long key = selectedTransactions.keyAt(i);
				if(key==null) {
					continue;
				}
				Transaction transaction = (Transaction) selectedTransactions.get(key);
				 // Negate the amount when the category (11) does not fit the target account's type
				 if( (targetAccount.type == 0 && transaction.category != 11) || (targetAccount.type == 1 && transaction.category == 11)){
					 transaction.amount = 0 - transaction.amount;
				 }
				 transaction.accountId = targetAccount.id;
				 // count adds up what updateTransaction returns for each transaction, not the
				 // number of transactions visited.
				 count += database.updateTransaction(transaction);
			}
			if(listener != null) {
				listener.onResult(2, count);
			}
		}
			break;
		default:{
			// The button constants are negative, so any other value of which is a row position
			// from the single-choice list; tapping a row only changes the target and does not
			// close the dialog.
			targetAccount = (Account) accounts.get(which);
		}
		}
	}
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// The builder is created once and reused when the dialog is recreated, but the item list
		// below is set each time, so the rows follow the current accounts list.
		if(dialogBuilder==null) {
			dialogBuilder = new AlertDialog.Builder(getActivity());
			dialogBuilder.setTitle(R.string.to_account_label);
			dialogBuilder.setPositiveButton(R.string.move_transactions_label, this);
			dialogBuilder.setNegativeButton(R.string.cancel_button, this);
			// The back key cannot dismiss the dialog, so it closes only through one of its two
			// buttons.
			dialogBuilder.setCancelable(false);
		}
		// Row 0 is pre-checked, so targetAccount starts as its account until a row is tapped.
		dialogBuilder.setSingleChoiceItems(buildAccountNames(accounts), 0, this);
		targetAccount = accounts.isEmpty() ? null : (Account) accounts.get(0);
		dialog = dialogBuilder.create();
		return dialog;
	}
}
