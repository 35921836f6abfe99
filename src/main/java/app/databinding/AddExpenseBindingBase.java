/*
 * Declares the fourteen views and two bindable variables of the add-expense screen for a subclass
 * to fill in. The constructor stores each view, already resolved, in a final field. inflate builds
 * the binding straight from the fragment_add_expense layout. The fragment and view model are
 * supplied afterwards through the abstract setters.
 */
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

import app.accounts.ExpenseViewModel;

public abstract class AddExpenseBindingBase extends ViewDataBinding {
  public AddExpenseBindingBase(final Object bindingComponent, final View root,
      final MaterialTextView balanceLabel, final AdView adView,
      final MaterialButton saveButton, final TextInputLayout amountLayout,
      final TextInputEditText amountInput,
      final MaterialAutoCompleteTextView categoryDropdown,
      final TextInputLayout categoryLayout, final MaterialButton clearButton,
      final TextInputLayout dateLayout, final TextInputEditText dateInput,
      final TextInputEditText noteInput, final MaterialTextView monthLabel,
      final MaterialTextView todayLabel,
      final MaterialTextView weekLabel) {
    // 8 sizes the table of observable fields that a subclass can register, indices 0 to 7.
    super(bindingComponent, root, 8);
    this.balanceLabel = balanceLabel;
    this.adView = adView;
    this.saveButton = saveButton;
    this.amountLayout = amountLayout;
    this.amountInput = amountInput;
    this.categoryDropdown = categoryDropdown;
    this.categoryLayout = categoryLayout;
    this.clearButton = clearButton;
    this.dateLayout = dateLayout;
    this.dateInput = dateInput;
    this.noteInput = noteInput;
    this.monthLabel = monthLabel;
    this.todayLabel = todayLabel;
    this.weekLabel = weekLabel;
  }

  public final MaterialTextView balanceLabel;

  public final AdView adView;

  public final MaterialButton saveButton;

  public final TextInputLayout amountLayout;

  public final TextInputEditText amountInput;

  public final MaterialAutoCompleteTextView categoryDropdown;

  public final TextInputLayout categoryLayout;

  public final MaterialButton clearButton;

  public final TextInputLayout dateLayout;

  public final TextInputEditText dateInput;

  public final TextInputEditText noteInput;

  public final MaterialTextView monthLabel;

  public final MaterialTextView todayLabel;

  public final MaterialTextView weekLabel;

  /**
   * These variables are public and mutable and carry no m prefix, unlike the account and category
   * bases. setFragment and setViewModel are the declared hooks for changing them.
   */
  public AddExpenseFragment fragment;

  public ExpenseViewModel viewModel;

  /**
   * attachToRoot behaves as it does in LayoutInflater.inflate. The binding created for
   * R.layout.fragment_add_expense is returned typed as this base class.
   */
  public static AddExpenseBindingBase inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_expense, root, attachToRoot, null);
  }

  public abstract void setFragment(final AddExpenseFragment fragment);

  public abstract void setViewModel(final ExpenseViewModel viewModel);
}
