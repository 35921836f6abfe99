/*
 * Creates a CategoryViewModel from the application and DAO given at construction, and throws
 * IllegalArgumentException for any other class.
 */
package app.accounts;

import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.data.ExpenseDao;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewModelFactory implements ViewModelProvider.Factory {

    public final ExpenseTrackerApplication application;
    public final ExpenseDao expenseDao;

    /**
     * Only the DAO is null-checked here; a null application passes through and fails later in
     * CategoryViewModel's own check.
     */
    public CategoryViewModelFactory(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao) {
        Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.application = expenseTrackerApplication;
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
            return (T) new CategoryViewModel(this.application, this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The extras are ignored, so both create methods produce the same kind of instance.
        return create(modelClass);
    }
}
