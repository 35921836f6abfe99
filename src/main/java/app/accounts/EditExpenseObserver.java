package app.accounts;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.data.Expense;
import org.pelberel.apps.expense.tracker.EditExpenseFragment;

/**
 * Pushes the loaded expense into the edit fragment's view model and logs it under the fragment's
 * tag.
 */
public final class EditExpenseObserver implements Observer {
    public final EditExpenseFragment fragment;

    @Override
    public final void onChanged(Object o) {
        var fragment = this.fragment;

        Log.d(fragment.getTag(), "viewModel.got expense " + o);
        fragment.getViewModel().populateFields((Expense) o);
    }

    public EditExpenseObserver(EditExpenseFragment editExpenseFragment) {
        this.fragment = editExpenseFragment;
    }
}
