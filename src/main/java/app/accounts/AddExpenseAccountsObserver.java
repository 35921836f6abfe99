/*
 * Observes an account list and only logs its size under the fragment's tag; the value must be a
 * List or the cast throws ClassCastException.
 */
package app.accounts;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.List;

import org.pelberel.apps.expense.tracker.AddExpenseFragment;

public final class AddExpenseAccountsObserver implements Observer {
    public final AddExpenseFragment fragment;

    @Override
    public final void onChanged(Object accounts) {
        Log.d(fragment.getTag(), "fetched all accounts: " + ((List) accounts).size());
    }

    public AddExpenseAccountsObserver(AddExpenseFragment addExpenseFragment) {
        this.fragment = addExpenseFragment;
    }
}
