package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import app.accounts.ExpenseViewModel2;

/**
 * Abstract base for the transfer form: two text inputs and two dropdowns. Its 4 local fields match
 * slots 0 to 3 in TransferFormBinding.
 */
public abstract class TransferFormBaseBinding extends ViewDataBinding {
  public static final int defaultIndex = 0;

  // variables
  public ExpenseViewModel2 viewModel;

  // views
  public final TextInputEditText fromAccountInput;

  public final TextInputEditText toAccountInput;

  public final MaterialAutoCompleteTextView fromAccountMenu;

  public final MaterialAutoCompleteTextView toAccountMenu;

  public TransferFormBaseBinding(Object bindingComponent, View root, TextInputEditText fromAccountInput, TextInputEditText toAccountInput, MaterialAutoCompleteTextView fromAccountMenu, MaterialAutoCompleteTextView toAccountMenu) {
    super(bindingComponent, root, 4);
    this.fromAccountInput = fromAccountInput;
    this.toAccountInput = toAccountInput;
    this.fromAccountMenu = fromAccountMenu;
    this.toAccountMenu = toAccountMenu;
  }

  public abstract void setViewModel(ExpenseViewModel2 viewModel);

  public abstract void clearErrors();
}
