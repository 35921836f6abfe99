/*
 * Declares the transfer form's two text inputs and two account menus together with the
 * ExpenseViewModel they show; subclasses supply setViewModel() and clearErrors().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import app.accounts.ExpenseViewModel;

public abstract class TransferFormBaseBinding extends ViewDataBinding {
  // variables
  public ExpenseViewModel viewModel;

  // views
  public final TextInputEditText amountInput;

  public final TextInputEditText descriptionInput;

  public final MaterialAutoCompleteTextView fromAccountMenu;

  public final MaterialAutoCompleteTextView toAccountMenu;

  public TransferFormBaseBinding(Object bindingComponent, View root, TextInputEditText amountInput, TextInputEditText descriptionInput, MaterialAutoCompleteTextView fromAccountMenu, MaterialAutoCompleteTextView toAccountMenu) {
    // Four observable slots are reserved, one for each LiveData holder a subclass registers.
    super(bindingComponent, root, 4);
    this.amountInput = amountInput;
    this.descriptionInput = descriptionInput;
    this.fromAccountMenu = fromAccountMenu;
    this.toAccountMenu = toAccountMenu;
  }

  public abstract void setViewModel(ExpenseViewModel viewModel);

  /**
   * The implementation below removes the error text from the four field layouts.
   */
  public abstract void clearErrors();
}
