package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.accounts.ExpenseViewModel2;
import org.pelberel.apps.expense.tracker.EditExpenseFragment;

/**
 * Base binding for the edit-expense layout. The super call reserves four observed local fields.
 */
public abstract class EditExpenseBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextInputLayout amountLayout;
    public EditExpenseFragment fragment;
    public final MaterialAutoCompleteTextView categoryDropdown;
    public ExpenseViewModel2 viewModel;
    public final TextInputEditText dateText;
    public final TextInputEditText amountText;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final TextInputEditText categoryText;

    static {
        NONE = 0;
    }

    /**
     * Subclasses must pass views in this order: save, category layout, category text, dropdown,
     * cancel, date, amount. This order differs from the order the fields are declared in.
     */
    public EditExpenseBinding(Object obj, View view, MaterialButton materialButton, TextInputLayout textInputLayout, TextInputEditText textInputEditText, MaterialAutoCompleteTextView materialAutoCompleteTextView, MaterialButton materialButton2, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3) {
        super(obj, view, 4);
        this.saveButton = materialButton;
        this.amountLayout = textInputLayout;
        this.categoryText = textInputEditText;
        this.categoryDropdown = materialAutoCompleteTextView;
        this.cancelButton = materialButton2;
        this.dateText = textInputEditText2;
        this.amountText = textInputEditText3;
    }

    public abstract void setFragment(EditExpenseFragment editExpenseFragment);

    public abstract void setViewModel(ExpenseViewModel2 expenseViewModel2);
}
