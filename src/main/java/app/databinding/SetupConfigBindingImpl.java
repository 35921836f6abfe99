package app.databinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.SetupConfigFragment;

import java.util.Arrays;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.accounts.AccountViewModel;
import callback.ClickCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Binding implementation for {@link SetupConfigFragment}.
 * Binds the currency, decimal and balance fields two-way to the view model; the save button
 * creates the initial accounts and stores the chosen settings in the shared preferences.
 */
public final class SetupConfigBindingImpl extends SetupConfigBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Views with ids but no binding expressions use slots 7 to 15 of the 16-entry bindings array.
     * Slot 0 is the root layout and slots 1 to 6 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.currency_label, 8);
        sViewsWithIds.put(R.id.config_currency_layout, 9);
        sViewsWithIds.put(R.id.config_decimal_label, 10);
        sViewsWithIds.put(R.id.config_decimal_layout, 11);
        sViewsWithIds.put(R.id.account_intro_text, 12);
        sViewsWithIds.put(R.id.bank_account_layout, 13);
        sViewsWithIds.put(R.id.credit_card_layout, 14);
        sViewsWithIds.put(R.id.cash_layout, 15);
    }

    // writes the text of bankBalanceInput back to bankBalanceText.
    public InverseBindingListener bankBalanceWatcher =
            new InverseBindingListener() {
        // All five listeners work the same way. They read the view text and write it to the
        // matching field only when both the view model and that field are non-null. Otherwise the
        // edit is dropped.
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(bankBalanceInput);
            AccountViewModel viewModel = SetupConfigBindingImpl.this.viewModel;
            boolean viewModelNotNull = false;
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                androidx.lifecycle.MutableLiveData<String> viewModelBankBalanceText =
                        viewModel.bankBalanceText;
                boolean viewModelBankBalanceTextNotNull = false;
                viewModelBankBalanceTextNotNull =
                        (viewModelBankBalanceText) != (null);
                if (viewModelBankBalanceTextNotNull) {
                    viewModelBankBalanceText.setValue(
                            ((java.lang.String)textValue));
                }
            }
        }
    };
    // writes the text of cashBalanceInput back to cashBalanceText.
    public InverseBindingListener cashBalanceWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textValue = TextViewBindingAdapter.getTextString(cashBalanceInput);
                    AccountViewModel viewModel = SetupConfigBindingImpl.this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        androidx.lifecycle.MutableLiveData<String> viewModelCashBalanceText =
                                viewModel.cashBalanceText;
                        boolean viewModelCashBalanceTextNotNull = false;
                        viewModelCashBalanceTextNotNull =
                                (viewModelCashBalanceText) != (null);
                        if (viewModelCashBalanceTextNotNull) {
                            viewModelCashBalanceText.setValue(
                                    ((java.lang.String) textValue));
                        }
                    }
                }
            };
    // writes the text of creditBalanceInput back to creditBalanceText.
    public InverseBindingListener creditBalanceWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textValue = TextViewBindingAdapter.getTextString(creditBalanceInput);
                    AccountViewModel viewModel = SetupConfigBindingImpl.this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        androidx.lifecycle.MutableLiveData<String> viewModelCreditBalanceText =
                                viewModel.creditBalanceText;
                        boolean viewModelCreditBalanceTextNotNull = false;
                        viewModelCreditBalanceTextNotNull =
                                (viewModelCreditBalanceText) != (null);
                        if (viewModelCreditBalanceTextNotNull) {
                            viewModelCreditBalanceText.setValue(
                                    ((java.lang.String) textValue));
                        }
                    }
                }
            };
    // writes the text of currencyDropdown back to currencyName.
    public InverseBindingListener currencyWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textValue = TextViewBindingAdapter.getTextString(currencyDropdown);
                    AccountViewModel viewModel = SetupConfigBindingImpl.this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        androidx.lifecycle.MutableLiveData<String> viewModelCurrencyName =
                                viewModel.currencyName;
                        boolean viewModelCurrencyNameNotNull = false;
                        viewModelCurrencyNameNotNull =
                                (viewModelCurrencyName) != (null);
                        if (viewModelCurrencyNameNotNull) {
                            viewModelCurrencyName.setValue(
                                    ((java.lang.String) textValue));
                        }
                    }
                }
            };
    // writes the text of decimalDropdown back to numberFormatName.
    public InverseBindingListener numberFormatWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textValue = TextViewBindingAdapter.getTextString(decimalDropdown);
                    AccountViewModel viewModel = SetupConfigBindingImpl.this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        androidx.lifecycle.MutableLiveData<String> viewModelNumberFormatName =
                                viewModel.numberFormatName;
                        boolean viewModelNumberFormatNameNotNull = false;
                        viewModelNumberFormatNameNotNull =
                                (viewModelNumberFormatName) != (null);
                        if (viewModelNumberFormatNameNotNull) {
                            viewModelNumberFormatName.setValue(
                                    ((java.lang.String) textValue));
                        }
                    }
                }
            };
    /**
     * This starts as -1 (all bits set), and the constructor replaces it with 0x80. Bits: 0x1
     * currencyName, 0x2 bankBalanceText, 0x4 numberFormatName, 0x8 creditBalanceText, 0x10 cashBalanceText, 0x20
     * fragment, 0x40 viewModel, 0x80 first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source id 1 is the save button. onClickCallback ignores the id because this is the only
     * callback.
     */
    public final ClickCallback clickListener;

    public SetupConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one more than the highest slot (15) in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }

    private SetupConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 hold the bound views and slot 11 the config_decimal_layout view. Each cast
        // must match the view type in the layout.
        super(bindingComponent, root,(TextInputEditText) bindings[3], (TextInputEditText) bindings[5], (TextInputEditText) bindings[4], (MaterialAutoCompleteTextView) bindings[1], (MaterialAutoCompleteTextView) bindings[2], (TextInputLayout) bindings[11], (MaterialButton) bindings[6]);
        this.bankBalanceInput.setTag(null);
        this.cashBalanceInput.setTag(null);
        this.creditBalanceInput.setTag(null);
        this.currencyDropdown.setTag(null);
        this.decimalDropdown.setTag(null);
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickCallback(this, 1);
        {
            synchronized (this) {
                // 0x80 is set only here. executeBindings() reads every field and attaches the watchers and click
                // listener only while this bit is set, so they are attached exactly once.
                mDirtyFlags = 0x80L;
            }
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, that is, until executeBindings() has taken the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * localFieldId is the slot that executeBindings() passes to updateLiveDataRegistration: 0 currencyName, 1
     * bankBalanceText, 2 numberFormatName, 3 creditBalanceText, 4 cashBalanceText. Any other slot reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrencyName(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
            case 1 :
                return onChangeViewModelBankBalanceText(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
            case 2 :
                return onChangeViewModelNumberFormatName(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
            case 3 :
                return onChangeViewModelCreditBalanceText(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
            case 4 :
                return onChangeViewModelCashBalanceText(((androidx.lifecycle.MutableLiveData<String>) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; other field ids leave the flags untouched. The
     * four methods below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelCurrencyName(androidx.lifecycle.MutableLiveData<String> viewModelCurrencyName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankBalanceText(androidx.lifecycle.MutableLiveData<String> viewModelBankBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberFormatName(androidx.lifecycle.MutableLiveData<String> viewModelNumberFormatName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreditBalanceText(androidx.lifecycle.MutableLiveData<String> viewModelCreditBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashBalanceText(androidx.lifecycle.MutableLiveData<String> viewModelCashBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable SetupConfigFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // 0x20 lies outside the 0xdf mask in executeBindings(), so a new fragment re-reads no field. The
            // fragment is read only when the save button is clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every per-field mask, so a new view model re-reads and re-registers
            // all five fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change arriving during this pass sets
        // its bit again and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every local stays null. Each registration is then updated with
        // null and each affected view is given null text.
        AccountViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<String>  viewModelCurrencyName = null;
        androidx.lifecycle.LiveData<String>  viewModelBankBalanceText = null;
        androidx.lifecycle.LiveData<String>  viewModelNumberFormatName = null;
        androidx.lifecycle.LiveData<String>  viewModelCreditBalanceText = null;
        androidx.lifecycle.LiveData<String>  viewModelCashBalanceText = null;
        java.lang.String viewModelCurrencyNameValue = null;
        java.lang.String viewModelBankBalanceTextValue = null;
        java.lang.String viewModelNumberFormatNameValue = null;
        java.lang.String viewModelCreditBalanceTextValue = null;
        java.lang.String viewModelCashBalanceTextValue = null;

        // 0xdf is every bit except 0x20 (fragment).
        if ((dirtyFlags & 0xdfL) != 0) {
                // 0xc1 = 0x80 | 0x40 | 0x01, meaning the first pass, a new view model, or a
                // currencyName change. The masks below replace 0x01 with 0x02, 0x04, 0x08 and 0x10
                // for their own field.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if(viewModel != null) {
                            viewModelCurrencyName = viewModel.currencyName;
                        }
                    updateLiveDataRegistration(0, viewModelCurrencyName);

                    if (viewModelCurrencyName != null) {
                        viewModelCurrencyNameValue = viewModelCurrencyName.getValue();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if(viewModel != null) {
                            viewModelBankBalanceText = viewModel.bankBalanceText;
                        }
                    updateLiveDataRegistration(1, viewModelBankBalanceText);

                    if (viewModelBankBalanceText != null) {
                        viewModelBankBalanceTextValue = viewModelBankBalanceText.getValue();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if(viewModel != null) {
                            viewModelNumberFormatName = viewModel.numberFormatName;
                        }

                    updateLiveDataRegistration(2, viewModelNumberFormatName);

                    if (viewModelNumberFormatName != null) {
                        viewModelNumberFormatNameValue = viewModelNumberFormatName.getValue();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if(viewModel != null) {
                            viewModelCreditBalanceText = viewModel.creditBalanceText;
                        }

                    updateLiveDataRegistration(3, viewModelCreditBalanceText);

                    if (viewModelCreditBalanceText != null) {
                        viewModelCreditBalanceTextValue = viewModelCreditBalanceText.getValue();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if(viewModel != null) {
                            viewModelCashBalanceText = viewModel.cashBalanceText;
                        }

                    updateLiveDataRegistration(4, viewModelCashBalanceText);

                    if (viewModelCashBalanceText != null) {
                        viewModelCashBalanceTextValue = viewModelCashBalanceText.getValue();
                    }
                }
        }
        // Each view is written only under the same mask its value was read under, so views whose
        // field did not change keep their current text.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.bankBalanceInput, viewModelBankBalanceTextValue);
        }
        // Only the first pass runs this, so no view ever gets a second watcher or listener.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.bankBalanceInput, bankBalanceWatcher);
            TextViewBindingAdapter.setTextWatcher(this.cashBalanceInput, cashBalanceWatcher);
            TextViewBindingAdapter.setTextWatcher(this.creditBalanceInput, creditBalanceWatcher);
            TextViewBindingAdapter.setTextWatcher(this.currencyDropdown, currencyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.decimalDropdown, numberFormatWatcher);
            this.saveButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.cashBalanceInput, viewModelCashBalanceTextValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.creditBalanceInput, viewModelCreditBalanceTextValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.currencyDropdown, viewModelCurrencyNameValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.decimalDropdown, viewModelNumberFormatNameValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClickCallback(int sourceId) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentNotNull = false;
        // fragment
        SetupConfigFragment fragment = this.fragment;
        // A local copy is used so the fragment cannot change partway through the click. With no
        // fragment set, the click does nothing.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {

            // fragment.getViewModel().numberFormatName
            androidx.lifecycle.LiveData<String>  fragmentViewModelNumberFormatName = null;
            // the current value of numberFormatName
            java.lang.String numberFormat = null;
            // no number format has been chosen yet
            boolean numberFormatUnlisted = false;
            // fragment.getViewModel().currencyName
            androidx.lifecycle.LiveData<String>  fragmentViewModelCurrencyName = null;
            // the current value of currencyName
            java.lang.String currencyName = null;
            // fragment.currencyNames
            java.lang.String[] fragmentCurrencyNames = null;
            // position of the chosen currency name
            int currencyIndex = 0;
            // fragment.currencyCodes
            java.lang.String[] fragmentCurrencyCodes = null;
            // symbol of the chosen currency
            java.lang.String currencySymbol = null;
            // fragment.getViewModel().bankBalanceText
            androidx.lifecycle.LiveData<String>  fragmentViewModelBankBalanceText = null;
            // the current value of bankBalanceText
            java.lang.String bankBalance = null;
            // id of the bank account that is created
            long bankAccountId = 0;
            // fragment.getViewModel().creditBalanceText
            androidx.lifecycle.LiveData<String>  fragmentViewModelCreditBalanceText = null;
            // the current value of creditBalanceText
            java.lang.String creditBalance = null;
            // fragment.getViewModel().cashBalanceText
            androidx.lifecycle.LiveData<String>  fragmentViewModelCashBalanceText = null;
            // the current value of cashBalanceText
            java.lang.String cashBalance = null;
            // the current value of numberFormatName, read again
            java.lang.String chosenNumberFormat = null;
            // fragment.thousandsSeparatorList
            java.lang.String[] thousandsSeparatorList = null;
            // position of the chosen number format
            int numberFormatIndex = 0;
            // fragment.thousandsSeparatorValues
            java.lang.String[] thousandsSeparatorValues = null;
            // pattern of the chosen number format
            java.lang.String numberGroupingPattern = null;
            // fragment.requireContext()
            android.content.Context context = null;
            // fragment.getString(R.string.currency_symbol_key)
            java.lang.String currencySymbolKey = null;
            // fragment.getString(R.string.decimal_places_key)
            java.lang.String decimalPlacesKey = null;
            // fragment.getString(R.string.number_grouping_pattern_key)
            java.lang.String numberGroupingPatternKey = null;

            fragmentViewModelNumberFormatName = fragment.getViewModel().numberFormatName;
            numberFormat = fragmentViewModelNumberFormatName.getValue();
            // Null, empty and unlisted text all count as no number format chosen. In that case only
            // the error is shown, and no account or setting is saved.
            numberFormatUnlisted = !Arrays.asList(fragment.thousandsSeparatorList).contains(numberFormat);
            if (numberFormatUnlisted) {
                // fragment.binding.decimalLayout
                TextInputLayout decimalLayout = null;
                // fragment.binding
                SetupConfigBinding fragmentBinding = fragment.getBinding();

                // fragment.binding.decimalLayout.setError(fragment.getString(R.string.config_decimal_empty))
                decimalLayout = fragmentBinding.decimalLayout;
                // Nothing further runs on this path, so the user can pick a format and click
                // again.
                decimalLayout.setError(fragment.getString(R.string.config_decimal_empty));
            }
            // A currency that is not listed has no symbol: only its error is shown, as above.
            else if (!Arrays.asList(fragment.currencyNames).contains(fragment.getViewModel().currencyName.getValue())) {
                fragment.getBinding().currencyDropdown.setError(fragment.getString(R.string.config_currency_empty));
            }
            else if (fragment.balancesInvalid()) {
                // Each balance that is not a number shows its error, and nothing is saved.
            }
            else {
                fragmentViewModelCurrencyName = fragment.getViewModel().currencyName;
                currencyName = fragmentViewModelCurrencyName.getValue();

                fragmentCurrencyNames = fragment.currencyNames;
                // currencyNames and currencyCodes are parallel arrays, and the symbol at the
                // chosen name's position is used. indexOf needs an exact equals match with the
                // dropdown text.
                currencyIndex = Arrays.asList(fragmentCurrencyNames).indexOf(currencyName);
                fragmentCurrencyCodes = fragment.currencyCodes;
                currencySymbol = fragmentCurrencyCodes[currencyIndex];
                // Four accounts are created, all with the same currency symbol. This first one
                // always starts at 0.0.
                fragment.addAccountWithBalance(R.string.default_account_name, R.string.default_account_description, 0, currencySymbol, 0.0);

                fragmentViewModelBankBalanceText = fragment.getViewModel().bankBalanceText;
                bankBalance = fragmentViewModelBankBalanceText.getValue();

                // The bank balance comes from bankBalanceText, the text of bankBalanceInput. This is the
                // only account whose returned id is kept.
                bankAccountId = fragment.addAccountWithBalance(R.string.bank_account_name, R.string.bank_account_description, 0, currencySymbol, Double.parseDouble(bankBalance));

                fragmentViewModelCreditBalanceText = fragment.getViewModel().creditBalanceText;
                creditBalance = fragmentViewModelCreditBalanceText.getValue();

                // The credit balance comes from creditBalanceText, the text of creditBalanceInput.
                // This is the only account created with 1 as the third argument; the others pass
                // 0.
                fragment.addAccountWithBalance(R.string.credit_account_name, R.string.credit_account_description, 1, currencySymbol, Double.parseDouble(creditBalance));

                fragmentViewModelCashBalanceText = fragment.getViewModel().cashBalanceText;
                cashBalance = fragmentViewModelCashBalanceText.getValue();

                // The cash balance comes from cashBalanceText, the text of cashBalanceInput.
                fragment.addAccountWithBalance(R.string.cash_account_name, R.string.cash_account_description, 0, currencySymbol, Double.parseDouble(cashBalance));

                // numberFormatName is read again after the accounts are added. The pattern is
                // chosen from this second value, not the one checked above.
                fragmentViewModelNumberFormatName = fragment.getViewModel().numberFormatName;
                chosenNumberFormat = fragmentViewModelNumberFormatName.getValue();

                thousandsSeparatorList = fragment.thousandsSeparatorList;
                // thousandsSeparatorList and thousandsSeparatorValues are parallel arrays, and the pattern
                // at the chosen format string's position is stored.
                numberFormatIndex = Arrays.asList(thousandsSeparatorList).indexOf(chosenNumberFormat);
                thousandsSeparatorValues = fragment.thousandsSeparatorValues;
                numberGroupingPattern = thousandsSeparatorValues[numberFormatIndex];

                // the default shared preferences of the app
                context = fragment.requireContext();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                currencySymbolKey = fragment.getString(R.string.currency_symbol_key);
                editor.putString(currencySymbolKey, currencySymbol);

                decimalPlacesKey = fragment.getString(R.string.decimal_places_key);
                // Decimal places are always stored as "2", whatever number format was chosen.
                editor.putString(decimalPlacesKey, "2");

                numberGroupingPatternKey = fragment.getString(R.string.number_grouping_pattern_key);
                editor.putString(numberGroupingPatternKey, numberGroupingPattern);

                // The settings, firstRun and lastAccountId all go through one editor, so they are
                // applied together.
                editor.putBoolean("firstRun", false);

                // lastAccountId holds the bank account's id, not the id of the account added last.
                editor.putLong("lastAccountId", bankAccountId);

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so navigation does not wait on storage.
                editor.apply();

                Bundle bundle = new Bundle();
                // Navigation happens only after all four accounts and the settings are saved; the
                // bundle passed is empty.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_setupConfigFragment_to_addExpenseFragment, bundle, null);
            }
        }
    }
}
