package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.accounts.AddEditAccountFragmentArgs;
import app.accounts.AddEditAccountObserver;
import app.accounts.ExpenseViewModel;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.AddEditAccountBindingBase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AddEditAccountFragment extends Fragment {
    public static final int INITIAL_VALUE;
    public AddEditAccountBindingBase binding;
    /**
     * The view model store, extras and factory all come from Y() of this fragment, not from the
     * fragment itself.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExpenseViewModel.class),
            new ViewModelStoreProvider(this), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
    /**
     * Arguments are read on the first getNavArgs() call. A null arguments bundle then throws
     * IllegalStateException from ArgumentsProvider.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AddEditAccountFragmentArgs.class),
            new ArgumentsProvider(this));

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = getLayoutInflater();
        int bindingId = AddEditAccountBindingBase.NO_ID;
        AddEditAccountBindingBase binding = (AddEditAccountBindingBase) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_add_edit_account, container, false, null);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public final void onDestroyView() {
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.adView.destroy();
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.adView.resume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The title is set only when a title bar exists. The cast still throws if Y() is not a
        // TitleBarActivity.
        ActionBar titleBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(getNavArgs().title);
        }
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        // -1 marks a new account. Any other id hides the opening balance (8 is View.GONE), locks
        // both type controls, and observes that account from the repository.
        if (getNavArgs().accountId != -1L) {
            binding.openingBalanceLayout.setVisibility(8);
            binding.accountTypeLayout.setEnabled(false);
            binding.accountTypeInput.setEnabled(false);
            ExpenseViewModel expenseViewModel = getViewModel();
            long accountId = getNavArgs().accountId;
            FlowLiveDataConversions.asLiveData(expenseViewModel.expenseDao.getAccount(accountId)).observe(getViewLifecycleOwner(), new AddEditAccountObserver(this));
        }
        // Loads with a default-built callback. N(), P() and J() pause, resume and destroy this
        // same holder.
        AdView bindingHolder = binding.adView;
        AdRequest.Builder builder = new AdRequest.Builder();
        bindingHolder.loadAd(builder.build());
        TextView accountNameText = binding.accountNameInput;
        Intrinsics.checkNotNullExpressionValue(accountNameText, "binding.accountNameText");
        // Each watcher rereads this.binding when it fires, so it must not fire after J(). Null or
        // empty text shows the error. Any other text clears it, including text that is only
        // spaces.
        accountNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout accountNameLayout = currentBinding.accountNameLayout;
                Intrinsics.checkNotNullExpressionValue(accountNameLayout, "binding.accountNameLayout");
                AddEditAccountFragment addEditAccountFragment = AddEditAccountFragment.this;
                String t = addEditAccountFragment.getString(R.string.account_name_blank);
                Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.account_name_blank)");
                Editable editable2 = editable;
                String obj = editable2 != null ? editable2.toString() : null;
                if (obj == null || obj.length() == 0) {
                    accountNameLayout.setError(t);
                    accountNameLayout.setErrorEnabled(true);
                    return;
                }
                accountNameLayout.setError(null);
                accountNameLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        TextView accountTypeDropdown = binding.accountTypeInput;
        Intrinsics.checkNotNullExpressionValue(accountTypeDropdown, "binding.accountTypeDropdown");
        // Same rule as the name field, using the account-type message.
        accountTypeDropdown.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout accountTypeLayout = currentBinding.accountTypeLayout;
                Intrinsics.checkNotNullExpressionValue(accountTypeLayout, "binding.accountTypeLayout");
                AddEditAccountFragment addEditAccountFragment = AddEditAccountFragment.this;
                String t = addEditAccountFragment.getString(R.string.account_type_blank);
                Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.account_type_blank)");
                Editable editable2 = editable;
                String obj = editable2 != null ? editable2.toString() : null;
                if (obj == null || obj.length() == 0) {
                    accountTypeLayout.setError(t);
                    accountTypeLayout.setErrorEnabled(true);
                    return;
                }
                accountTypeLayout.setError(null);
                accountTypeLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        TextView openingBalanceText = binding.openingBalanceInput;
        Intrinsics.checkNotNullExpressionValue(openingBalanceText, "binding.openingBalanceText");
        // Only emptiness is checked here; the text is never parsed as an amount.
        openingBalanceText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout openingBalanceLayout = currentBinding.openingBalanceLayout;
                Intrinsics.checkNotNullExpressionValue(openingBalanceLayout, "binding.openingBalanceLayout");
                AddEditAccountFragment addEditAccountFragment = AddEditAccountFragment.this;
                String t = addEditAccountFragment.getString(R.string.amount_blank);
                Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.amount_blank)");
                Editable editable2 = editable;
                String obj = editable2 != null ? editable2.toString() : null;
                if (obj == null || obj.length() == 0) {
                    openingBalanceLayout.setError(t);
                    openingBalanceLayout.setErrorEnabled(true);
                    return;
                }
                openingBalanceLayout.setError(null);
                openingBalanceLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Throws on first use if the fragment has no arguments.
     */
    public final AddEditAccountFragmentArgs getNavArgs() {
        return (AddEditAccountFragmentArgs) this.navArgs.getValue();
    }

    public final ExpenseViewModel getViewModel() {
        return (ExpenseViewModel) this.viewModel.getValue();
    }
}
