/*
 * Declares the view fields and bindable variables for the account form, and leaves change tracking
 * to a subclass. The constructor receives each view already resolved from the inflated layout and
 * stores it in a final field, so the views stay fixed for the life of the binding. The view model
 * and fragment arrive later through the two abstract setters, which a subclass implements to
 * record the new value and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accounts.AccountFormViewModel;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.AddEditAccountFragment;

public abstract class AddEditAccountBindingBase extends ViewDataBinding {
  public AddEditAccountBindingBase(final Object bindingComponent, final View root,
      final TextInputEditText accountDescriptionInput,
      final TextInputLayout accountNameLayout, final TextInputEditText accountNameInput,
      final MaterialAutoCompleteTextView accountTypeInput,
      final TextInputLayout accountTypeLayout, final AdView adView,
      final MaterialButton cancelButton, final MaterialButton saveButton,
      final TextInputLayout openingBalanceLayout, final TextInputEditText openingBalanceInput) {
    // four observed LiveData fields: title, category, amount, description
    super(bindingComponent, root, 4);
    this.accountDescriptionInput = accountDescriptionInput;
    this.accountNameLayout = accountNameLayout;
    this.accountNameInput = accountNameInput;
    this.accountTypeInput = accountTypeInput;
    this.accountTypeLayout = accountTypeLayout;
    this.adView = adView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.openingBalanceLayout = openingBalanceLayout;
    this.openingBalanceInput = openingBalanceInput;
  }

  public final TextInputEditText accountDescriptionInput;

  public final TextInputLayout accountNameLayout;

  public final TextInputEditText accountNameInput;

  public final MaterialAutoCompleteTextView accountTypeInput;

  public final TextInputLayout accountTypeLayout;

  public final AdView adView;

  public final MaterialButton cancelButton;

  public final MaterialButton saveButton;

  public final TextInputLayout openingBalanceLayout;

  public final TextInputEditText openingBalanceInput;

  /**
   * Assign this through setViewModel rather than writing the field directly. The subclass setter
   * also marks the binding dirty and requests a rebind, which a bare field write does not do.
   */
  public AccountFormViewModel mViewModel;

  /**
   * The save and cancel clicks read this field, and they do nothing while it is null.
   */
  public AddEditAccountFragment mFragment;

  public abstract void setFragment(final AddEditAccountFragment fragment);

  public abstract void setViewModel(final AccountFormViewModel viewModel);
}
