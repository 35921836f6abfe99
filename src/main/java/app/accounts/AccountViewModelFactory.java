/*
 * Builds AccountViewModel instances around a single ExpenseDao and throws for any other requested
 * class.
 */
package app.accounts;

import app.data.ExpenseDao;

public final class AccountViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ExpenseDao expenseDao;

    public AccountViewModelFactory(ExpenseDao expenseDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which still receives
        // an AccountViewModel.
        if (modelClass.isAssignableFrom(AccountViewModel.class)) {
            return (T) new AccountViewModel(this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The extras are ignored.
        return create(modelClass);
    }
}
