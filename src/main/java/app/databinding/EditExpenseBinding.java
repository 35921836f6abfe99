/*
 * Holds the edit-expense screen's inputs, buttons and amount layout, plus public fragment and view
 * model fields, and leaves both setters to subclasses. Nothing here binds values; the constructor
 * only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.accounts.ExpenseViewModel;
import org.pelberel.apps.expense.tracker.EditExpenseFragment;

public abstract class EditExpenseBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, while fragment and viewModel stay
     * null until something assigns them.
     */
    public final TextInputLayout amountLayout;
    public EditExpenseFragment fragment;
    public final MaterialAutoCompleteTextView categoryDropdown;
    public ExpenseViewModel viewModel;
    public final TextInputEditText dateText;
    public final TextInputEditText amountText;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final TextInputEditText descriptionText;

    /**
     * Subclasses must pass views in this order: save, amount layout, description text, dropdown,
     * cancel, date, amount. This order differs from the order the fields are declared in.
     */
    public EditExpenseBinding(Object bindingComponent, View root, MaterialButton saveButton, TextInputLayout amountLayout, TextInputEditText descriptionText, MaterialAutoCompleteTextView categoryDropdown, MaterialButton cancelButton, TextInputEditText dateText, TextInputEditText amountText) {
        // The 4 reserves four observable-field slots in the base class for a subclass to register.
        super(bindingComponent, root, 4);
        this.saveButton = saveButton;
        this.amountLayout = amountLayout;
        this.descriptionText = descriptionText;
        this.categoryDropdown = categoryDropdown;
        this.cancelButton = cancelButton;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    public abstract void setFragment(EditExpenseFragment fragment);

    public abstract void setViewModel(ExpenseViewModel viewModel);
}
