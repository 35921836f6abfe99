/*
 * Builds a transfer dialog whose data-bound form is tied to the activity-scoped ExpenseViewModel.
 * The dialog observes validation, transfer state, the account list and the account search, and
 * attaches OK and Cancel handlers. Every observer is added in onCreateDialog with the fragment
 * itself as owner. The from-account name is copied into searchQuery, so AccountSearchObserver
 * reacts to each change of that name.
 */
package app.accounts;

import app.databinding.TransferFormBaseBinding;
import app.observers.TransferValidationObserver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.pelberel.apps.expense.tracker.R;

/**
 * Transfer form dialog. Validation and transfer results are observed on the shared
 * ExpenseViewModel.
 */
public final class FundTransferDialogFragment extends DialogFragment {
    /**
     * Both listeners are built along with the fragment, before any dialog exists; they reach the
     * view model only when a button is pressed.
     */
    public final FundTransferCancelListener cancelListener = new FundTransferCancelListener(this);
    public TransferFormBaseBinding binding;
    public final DialogClickListener positiveListener = new DialogClickListener(this, 1);
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ExpenseViewModel.class), new FundTransferDialogFragmentStoreProvider(this),
            new FundTransferDialogFragmentExtrasProvider(this), new FundTransferDialogFragmentFactoryProvider(this));

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        TransferFormBaseBinding transferFormBaseBinding = (TransferFormBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fund_transfer, null, false, null);
        this.binding = transferFormBaseBinding;
        Intrinsics.checkNotNull(transferFormBaseBinding);
        // clearErrors runs on the fresh binding before any observer is attached.
        transferFormBaseBinding.clearErrors();
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(getViewModel());
        // The fragment itself is the owner because onCreateDialog runs before any view lifecycle
        // exists.
        getViewModel().validationState.observe(this, new TransferValidationObserver(this));
        getViewModel().transferState.observe(this, new TransferStateObserver(this));
        // Both menus list the accounts but account 1; choosing From narrows the To menu.
        getViewModel().accounts.observe(this, accounts -> {
            // For accounts with ids 1, 2 and 3, both menus get the names of 2 and 3 in list order;
            // an empty list leaves both menus with no items.
            String[] names = accounts.stream().filter(account -> account.accountId != 1L).map(account -> account.accountName).toArray(String[]::new);
            this.binding.fromAccountMenu.setSimpleItems(names);
            this.binding.toAccountMenu.setSimpleItems(names);
        });
        // Each new from-account name is forwarded into searchQuery, so the search observer below
        // runs whenever From changes.
        getViewModel().fromAccountName.observe(this, getViewModel().searchQuery::setValue);
        getViewModel().searchQuery.observe(this, new AccountSearchObserver(this));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setView(this.binding.getRoot());
        builder.setPositiveButton(R.string.ok_button, this.positiveListener);
        builder.setNegativeButton(R.string.cancel_button, this.cancelListener);
        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        // Only the binding is dropped here; a later onCreateDialog inflates a new one.
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Reading the lazy builds or fetches the activity-scoped ExpenseViewModel, and every call
     * returns that same instance.
     */
    public final ExpenseViewModel getViewModel() {
        return (ExpenseViewModel) this.viewModel.getValue();
    }
}
