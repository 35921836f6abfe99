package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import org.pelberel.apps.expense.tracker.AddExpenseFragment;

import app.accounts.ExpenseViewModel2;

/**
 * Binding base for the expense entry form. The subclass fills the view fields and implements both
 * setters.
 */
public abstract class AddExpenseBindingBase extends ViewDataBinding {
  public static final int NO_ID = 0;

  /**
   * Parameters are positional. Three are TextInputEditText, three TextInputLayout and four
   * MaterialTextView, so reordering them still compiles but binds the wrong views.
   */
  public AddExpenseBindingBase(final Object _bindingComponent, final View _root,
      final MaterialTextView addExpenseTitle, final AdView adView,
      final MaterialButton addExpenseSave, final TextInputLayout expenseNameLayout,
      final TextInputEditText expenseNameInput,
      final MaterialAutoCompleteTextView expenseCategoryDropdown,
      final TextInputLayout expenseCategoryLayout, final MaterialButton expenseDateButton,
      final TextInputLayout expenseAmountLayout, final TextInputEditText expenseAmountInput,
      final TextInputEditText expenseNoteInput, final MaterialTextView expenseTotalAmountLabel,
      final MaterialTextView expenseTotalBalanceLabel,
      final MaterialTextView expenseTotalAmountTitleLabel) {
    // Passes 8 where the account form passes 4, so this form tracks eight observed fields.
    super(_bindingComponent, _root, 8);
    this.addExpenseTitle = addExpenseTitle;
    this.adView = adView;
    this.addExpenseSave = addExpenseSave;
    this.expenseNameLayout = expenseNameLayout;
    this.expenseNameInput = expenseNameInput;
    this.expenseCategoryDropdown = expenseCategoryDropdown;
    this.expenseCategoryLayout = expenseCategoryLayout;
    this.expenseDateButton = expenseDateButton;
    this.expenseAmountLayout = expenseAmountLayout;
    this.expenseAmountInput = expenseAmountInput;
    this.expenseNoteInput = expenseNoteInput;
    this.expenseTotalAmountLabel = expenseTotalAmountLabel;
    this.expenseTotalBalanceLabel = expenseTotalBalanceLabel;
    this.expenseTotalAmountTitleLabel = expenseTotalAmountTitleLabel;
  }

  public final MaterialTextView addExpenseTitle;

  public final AdView adView;

  public final MaterialButton addExpenseSave;

  public final TextInputLayout expenseNameLayout;

  public final TextInputEditText expenseNameInput;

  public final MaterialAutoCompleteTextView expenseCategoryDropdown;

  public final TextInputLayout expenseCategoryLayout;

  public final MaterialButton expenseDateButton;

  public final TextInputLayout expenseAmountLayout;

  public final TextInputEditText expenseAmountInput;

  public final TextInputEditText expenseNoteInput;

  public final MaterialTextView expenseTotalAmountLabel;

  public final MaterialTextView expenseTotalBalanceLabel;

  public final MaterialTextView expenseTotalAmountTitleLabel;

  /**
   * Set through setFragment; null until then.
   */
  public AddExpenseFragment mFragment;

  /**
   * Set through setViewModel; null until then.
   */
  public ExpenseViewModel2 mViewModel;

  public abstract void setFragment(final AddExpenseFragment fragment);

  public abstract void setViewModel(final ExpenseViewModel2 viewModel);
}
