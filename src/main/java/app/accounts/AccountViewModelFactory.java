package app.accounts;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.data.ExpenseDao;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds only ExpenseViewModel2. The check also passes for its supertypes, such as ViewModel
 * itself; any other class throws IllegalArgumentException.
 */
public final class AccountViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final ExpenseDao expenseDao;

    public AccountViewModelFactory(Application application, ExpenseDao expenseDao) {
        Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.application = application;
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ExpenseViewModel2.class)) {
            return (T) new ExpenseViewModel2(this.application, this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
