package app.accounts;

import app.data.ExpenseDao;

import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;

/**
 * Creates only AccountFormViewModel. Any class it cannot supply throws IllegalArgumentException.
 */
public final class AccountFormViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ExpenseTrackerApplication app;
    public final ExpenseDao expenseDao;

    public AccountFormViewModelFactory(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao) {
        // Only the DAO is checked; app is stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.app = expenseTrackerApplication;
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // Because of isAssignableFrom, a request for AccountFormViewModel or any of its supertypes
        // gets an AccountFormViewModel.
        if (modelClass.isAssignableFrom(AccountFormViewModel.class)) {
            return (T) new AccountFormViewModel(this.app, this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return create(modelClass);
    }
}
