/*
 * Creates ExpenseViewModel from the application and DAO given at construction; any other requested
 * class gets an IllegalArgumentException. The two-argument create ignores the creation extras and
 * defers to the one-argument form.
 */
package app.accounts;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.data.ExpenseDao;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final ExpenseDao expenseDao;

    public ExpenseViewModelFactory(Application application, ExpenseDao expenseDao) {
        Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.application = application;
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is also true when the requested class is ViewModel or another supertype
        // of ExpenseViewModel.
        if (modelClass.isAssignableFrom(ExpenseViewModel.class)) {
            return (T) new ExpenseViewModel(this.application, this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
