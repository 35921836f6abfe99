package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import org.pelberel.apps.expense.tracker.AddExpenseFragment;
import org.pelberel.apps.expense.tracker.R;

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
  public AddExpenseBindingBase(final Object bindingComponent, final View root,
      final MaterialTextView titleLabel, final AdView adView,
      final MaterialButton saveButton, final TextInputLayout amountLayout,
      final TextInputEditText nameInput,
      final MaterialAutoCompleteTextView categoryDropdown,
      final TextInputLayout categoryLayout, final MaterialButton clearButton,
      final TextInputLayout dateLayout, final TextInputEditText amountInput,
      final TextInputEditText noteInput, final MaterialTextView monthLabel,
      final MaterialTextView balanceLabel,
      final MaterialTextView weekLabel) {
    // Passes 8 where the account form passes 4, so this form tracks eight observed fields.
    super(bindingComponent, root, 8);
    this.titleLabel = titleLabel;
    this.adView = adView;
    this.saveButton = saveButton;
    this.amountLayout = amountLayout;
    this.nameInput = nameInput;
    this.categoryDropdown = categoryDropdown;
    this.categoryLayout = categoryLayout;
    this.clearButton = clearButton;
    this.dateLayout = dateLayout;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.monthLabel = monthLabel;
    this.balanceLabel = balanceLabel;
    this.weekLabel = weekLabel;
  }

  public final MaterialTextView titleLabel;

  public final AdView adView;

  public final MaterialButton saveButton;

  public final TextInputLayout amountLayout;

  public final TextInputEditText nameInput;

  public final MaterialAutoCompleteTextView categoryDropdown;

  public final TextInputLayout categoryLayout;

  public final MaterialButton clearButton;

  public final TextInputLayout dateLayout;

  public final TextInputEditText amountInput;

  public final TextInputEditText noteInput;

  public final MaterialTextView monthLabel;

  public final MaterialTextView balanceLabel;

  public final MaterialTextView weekLabel;

  /**
   * Set through setFragment; null until then.
   */
  public AddExpenseFragment fragment;

  /**
   * Set through setViewModel; null until then.
   */
  public ExpenseViewModel2 viewModel;

  public static AddExpenseBindingBase inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_expense, root, attachToRoot, null);
  }

  public abstract void setFragment(final AddExpenseFragment fragment);

  public abstract void setViewModel(final ExpenseViewModel2 viewModel);
}
