/*
 * Receives a loaded expense, logs it under the fragment's tag, then passes it to the fragment view
 * model's populateFields; a value that is not an Expense fails the cast.
 */
package app.accounts;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.data.Expense;
import org.pelberel.apps.expense.tracker.EditExpenseFragment;

public final class EditExpenseObserver implements Observer {
    public final EditExpenseFragment fragment;

    @Override
    public final void onChanged(Object expense) {
        Log.d(fragment.getTag(), "viewModel.got expense " + expense);
        fragment.getViewModel().populateFields((Expense) expense);
    }

    public EditExpenseObserver(EditExpenseFragment editExpenseFragment) {
        this.fragment = editExpenseFragment;
    }
}
