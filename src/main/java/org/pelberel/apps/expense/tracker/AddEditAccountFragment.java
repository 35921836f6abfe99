/*
 * Screen for creating or editing an account, built on a data-binding layout that holds the form
 * inputs and an ad view. onCreateView() inflates the layout and keeps the binding. onViewCreated()
 * sets the title from the navigation arguments and gives the binding the view model, the view
 * lifecycle owner and this fragment; for an existing account it also observes that account's
 * record. It then loads an ad and attaches an emptiness check to each of three inputs. The binding
 * is non-null only between onCreateView() and onDestroyView(), and the ad view follows onPause(),
 * onResume() and onDestroyView().
 */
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
import app.accounts.AccountFormViewModel;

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
    /**
     * Every method below and each text watcher asserts this is non-null with
     * Intrinsics.checkNotNull, so touching it outside the onCreateView()-to-onDestroyView() window
     * throws.
     */
    public AddEditAccountBindingBase binding;
    /**
     * The view model store, extras and factory all come from requireActivity() of this fragment,
     * not from the fragment itself.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountFormViewModel.class),
            new ViewModelStoreProvider(this), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
    /**
     * Builds AddEditAccountFragmentArgs lazily from the Bundle that ArgumentsProvider supplies,
     * and that provider throws when the fragment has no arguments. Read the result through
     * getNavArgs().
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AddEditAccountFragmentArgs.class),
            new ArgumentsProvider(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates through data binding so the generated class exposes the layout's inputs and
        // bindable variables. attachToParent is false because the fragment manager attaches the
        // returned view itself.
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
        // Destroys the ad view while the binding still references it. Once binding is nulled, the
        // watchers and the pause and resume overrides would throw if they ran.
        binding.adView.destroy();
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Pauses the ad before the superclass pause. onResume() resumes it only after the
        // superclass resume, so the two calls mirror each other.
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The title is set only when a title bar exists. The cast still throws if requireActivity()
        // is not an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getNavArgs().title);
        }
        AddEditAccountBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Supplies the variables the layout's binding expressions use. With the view lifecycle
        // owner set, LiveData read by those expressions updates the views while that lifecycle is
        // active.
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        // -1 marks a new account. Any other id hides the opening balance (View.GONE), locks
        // both type controls, and observes that account from the repository.
        if (getNavArgs().accountId != -1L) {
            binding.openingBalanceLayout.setVisibility(View.GONE);
            binding.accountTypeLayout.setEnabled(false);
            binding.accountTypeInput.setEnabled(false);
            AccountFormViewModel accountFormViewModel = getViewModel();
            long accountId = getNavArgs().accountId;
            // asLiveData turns the Flow from getAccount() into LiveData. Observing it with the
            // view lifecycle owner delivers each account value to AddEditAccountObserver while the
            // view is at least started, and drops the observer when the view is destroyed.
            FlowLiveDataConversions.asLiveData(accountFormViewModel.expenseDao.getAccount(accountId)).observe(getViewLifecycleOwner(), new AddEditAccountObserver(this));
        }
        // Loads with a default-built request. onPause(), onResume() and onDestroyView() pause, resume
        // and destroy this same ad view.
        AdView adView = binding.adView;
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
        TextView accountNameText = binding.accountNameInput;
        Intrinsics.checkNotNullExpressionValue(accountNameText, "binding.accountNameText");
        // Each watcher rereads this.binding when it fires, so it must not fire after
        // onDestroyView(). Null or empty text shows the error. Any other text clears it, including
        // text that is only spaces.
        accountNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout accountNameLayout = currentBinding.accountNameLayout;
                Intrinsics.checkNotNullExpressionValue(accountNameLayout, "binding.accountNameLayout");
                // The message is looked up on every text change. getString() needs the fragment
                // attached, which holds while its view exists.
                String errorMessage = getString(R.string.account_name_blank);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.account_name_blank)");
                String text = editable != null ? editable.toString() : null;
                if (text == null || text.length() == 0) {
                    accountNameLayout.setError(errorMessage);
                    // setErrorEnabled(false) in the other branch removes the error view again, so
                    // a corrected field leaves no message behind.
                    accountNameLayout.setErrorEnabled(true);
                    return;
                }
                accountNameLayout.setError(null);
                accountNameLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
        TextView accountTypeDropdown = binding.accountTypeInput;
        Intrinsics.checkNotNullExpressionValue(accountTypeDropdown, "binding.accountTypeDropdown");
        // Applies the name watcher's rule to the account type input, with its own message.
        // afterTextChanged fires on any text change, including text set from code, so it still
        // runs when this input is disabled for an existing account.
        accountTypeDropdown.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout accountTypeLayout = currentBinding.accountTypeLayout;
                Intrinsics.checkNotNullExpressionValue(accountTypeLayout, "binding.accountTypeLayout");
                String errorMessage = getString(R.string.account_type_blank);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.account_type_blank)");
                String text = editable != null ? editable.toString() : null;
                if (text == null || text.length() == 0) {
                    accountTypeLayout.setError(errorMessage);
                    accountTypeLayout.setErrorEnabled(true);
                    return;
                }
                accountTypeLayout.setError(null);
                accountTypeLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
        TextView openingBalanceText = binding.openingBalanceInput;
        Intrinsics.checkNotNullExpressionValue(openingBalanceText, "binding.openingBalanceText");
        // Applies the same rule to the opening balance. Only emptiness is checked, so "12.50" and
        // "abc" both clear the error. The watcher still runs on text changes for an existing
        // account, even though its layout is GONE.
        openingBalanceText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                AddEditAccountBindingBase currentBinding = AddEditAccountFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                TextInputLayout openingBalanceLayout = currentBinding.openingBalanceLayout;
                Intrinsics.checkNotNullExpressionValue(openingBalanceLayout, "binding.openingBalanceLayout");
                String errorMessage = getString(R.string.amount_blank);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.amount_blank)");
                String text = editable != null ? editable.toString() : null;
                if (text == null || text.length() == 0) {
                    openingBalanceLayout.setError(errorMessage);
                    openingBalanceLayout.setErrorEnabled(true);
                    return;
                }
                openingBalanceLayout.setError(null);
                openingBalanceLayout.setErrorEnabled(false);
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
    }

    /**
     * The first call reads the Bundle through ArgumentsProvider and throws IllegalStateException
     * if the fragment has no arguments.
     */
    public final AddEditAccountFragmentArgs getNavArgs() {
        return (AddEditAccountFragmentArgs) this.navArgs.getValue();
    }

    /**
     * The store is the hosting activity's, so this fragment shares one AccountFormViewModel
     * instance with anything else that requests that class from the same store under the default
     * key. That instance outlives this fragment's view.
     */
    public final AccountFormViewModel getViewModel() {
        return (AccountFormViewModel) this.viewModel.getValue();
    }
}
