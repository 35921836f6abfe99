package app.accounts;

import androidx.lifecycle.Observer;

import app.data.Category;
import org.pelberel.apps.expense.tracker.AddEditCategoryFragment;

/**
 * Copies a loaded category's name and colour into the fragment's view model. Any value that
 * is not a Category fails the cast.
 */
public final class AddEditCategoryObserver implements Observer {
    public final AddEditCategoryFragment fragment;

    @Override
    public final void onChanged(Object value) {
        var category = (Category) value;
        var viewModel = fragment.getViewModel();
        viewModel.name.setValue(category.categoryName);
        viewModel.color.setValue(category.colour);
    }

    public AddEditCategoryObserver(AddEditCategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }
}
