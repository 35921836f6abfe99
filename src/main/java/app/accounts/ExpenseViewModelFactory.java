package app.accounts;

import app.data.ExpenseDao;

import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;

/**
 * Creates only ExpenseViewModel. Any class it cannot supply throws IllegalArgumentException.
 */
public final class ExpenseViewModelFactory implements androidx.lifecycle.t0_2.b_2 {
    public final ExpenseTrackerApplication app;
    public final ExpenseDao expenseDao;

    public ExpenseViewModelFactory(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao2) {
        // Only the DAO is checked; app is stored as given.
        i6.i_2.g(expenseDao2, "expenseDao");
        this.app = expenseTrackerApplication;
        this.expenseDao = expenseDao2;
    }

    @Override
    public final <T extends androidx.lifecycle.r0_2> T a(Class<T> cls) {
        // Because of isAssignableFrom, a request for ExpenseViewModel or any of its supertypes
        // gets an ExpenseViewModel.
        if (cls.isAssignableFrom(ExpenseViewModel.class)) {
            return (T) new ExpenseViewModel(this.app, this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final androidx.lifecycle.r0_2 b(Class cls, e1.a_2 extras) {
        return a(cls);
    }
}
