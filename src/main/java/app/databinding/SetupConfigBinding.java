/*
 * Abstract binding for the setup configuration layout that exposes its three balance inputs, two
 * dropdowns, the decimal input layout and the save button as final fields. inflate builds the
 * binding from R.layout.fragment_setup_config. A subclass implements setFragment and setViewModel
 * for the fragment and viewModel variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.SetupConfigFragment;

import app.accounts.AccountViewModel;

public abstract class SetupConfigBinding extends ViewDataBinding {

  public final TextInputEditText bankBalanceInput;
  
  public final TextInputEditText cashBalanceInput;
  
  public final TextInputEditText creditBalanceInput;
  
  public final MaterialAutoCompleteTextView currencyDropdown;
  
  public final MaterialAutoCompleteTextView decimalDropdown;
  
  public final TextInputLayout decimalLayout;
  
  public final MaterialButton saveButton;

  /**
   * Not final, unlike the views, so it can be replaced after inflation.
   */
  public SetupConfigFragment fragment;

  public AccountViewModel viewModel;

  public SetupConfigBinding(Object bindingComponent, View root, TextInputEditText bankBalanceInput,
      TextInputEditText cashBalanceInput, TextInputEditText creditBalanceInput,
      MaterialAutoCompleteTextView currencyDropdown, MaterialAutoCompleteTextView decimalDropdown,
      TextInputLayout decimalLayout, MaterialButton saveButton) {
    // 5 is the local field count passed to ViewDataBinding, the number of observable fields this
    // binding can track.
    super(bindingComponent, root, 5);
    this.bankBalanceInput = bankBalanceInput;
    this.cashBalanceInput = cashBalanceInput;
    this.creditBalanceInput = creditBalanceInput;
    this.currencyDropdown = currencyDropdown;
    this.decimalDropdown = decimalDropdown;
    this.decimalLayout = decimalLayout;
    this.saveButton = saveButton;
  }

  public static SetupConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component; the cast holds only if the layout produces a
    // SetupConfigBinding subclass.
    return (SetupConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_config, root, attachToRoot, null);
  }

  public abstract void setFragment(SetupConfigFragment fragment);

  public abstract void setViewModel(AccountViewModel viewModel);

}
