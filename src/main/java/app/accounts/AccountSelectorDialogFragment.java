/*
 * Shows a dialog that lets the user switch the selected account. onCreateDialog inflates the
 * layout and checks each required child view. It then shows the current account's name,
 * description and icon at the top and lists the other accounts in a RecyclerView. The view model
 * comes from the hosting activity's store through the three getter lambdas passed to
 * createViewModelLazy, so the selection written here lands in the activity-scoped instance.
 * Tapping an account runs AccountClickHandler, which stores the choice in the view model and in
 * preferences, recomputes stats and closes the dialog; the neutral button only logs.
 */
package app.accounts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.data.Account;
import app.databinding.AccountSelectorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.pelberel.apps.expense.tracker.R;

public final class AccountSelectorDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is non-null only between those
     * calls; each use below checks it first.
     */
    public AccountSelectorBinding binding;
    /**
     * Resolved lazily from the activity's ViewModelStore on the first getViewModel call, so it
     * must not be read before the fragment is attached to an activity.
     */
    public final ViewModelLazy viewModel;
    public final AccountClickHandler accountClickListener;
    /**
     * Passed as the neutral button's listener; action code 0 makes DialogClickListener only log
     * the cancel.
     */
    public final DialogClickListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this.requireContext());
        // Inflated with a null parent because the dialog builder, not a container, hosts it; the
        // root must be a ConstraintLayout, as the cast further down requires.
        View view = inflater.inflate(R.layout.fragment_account_selector, null, false);
        // missingId holds the id being checked, so the exception at the end can name the first missing
        // child.
        int missingId = R.id.accounts_recycler_view;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.accounts_recycler_view);
        if (recyclerView != null) {
            missingId = R.id.bottom_divider;
            // The two dividers are looked up only to confirm they exist; they are not stored in
            // the binding.
            if ((MaterialDivider)ViewBindings.findChildViewById(view, R.id.bottom_divider) != null) {
                missingId = R.id.selected_account_description_text;
                MaterialTextView descriptionText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.selected_account_description_text);
                if (descriptionText != null) {
                    missingId = R.id.selected_account_divider;
                    if ((MaterialDivider)ViewBindings.findChildViewById(view, R.id.selected_account_divider) != null) {
                        missingId = R.id.selected_account_image;
                        ShapeableImageView accountImage = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.selected_account_image);
                        if (accountImage != null) {
                            missingId = R.id.selected_account_name_text;
                            MaterialTextView nameText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.selected_account_name_text);
                            if (nameText != null) {
                                ConstraintLayout layout = (ConstraintLayout)view;
                                // The binding keeps the root, the list and the three
                                // selected-account views.
                                this.binding = new AccountSelectorBinding(layout, recyclerView, descriptionText, accountImage, nameText);
                                AccountClickHandler accountClickHandler = this.accountClickListener;
                                Context context = this.requireContext();
                                AccountListAdapter accountListAdapter = new AccountListAdapter(accountClickHandler, context);
                                // Reads the current LiveData value once, with no observer, so the
                                // list does not change if the accounts change while the dialog is
                                // open.
                                List accounts = this.getViewModel().accounts.getValue();
                                ArrayList list;
                                if (accounts != null) {
                                    list = new ArrayList();
                                    // Account 1 and the current account are left out of the list.
                                    for (Object item : accounts) {
                                        long accountId = ((Account) item).accountId;
                                        boolean keep = false;
                                        if (accountId != 1L) {
                                            Long selectedId = this.getViewModel().selectedAccountId.getValue();
                                            // When no account is selected, every account except id
                                            // 1 is kept; for example, ids 1, 2 and 3 with 2
                                            // selected leave only 3.
                                            keep = selectedId == null || accountId != selectedId.longValue();
                                        }
                                        if (!keep) continue;
                                        list.add(item);
                                    }
                                } else {
                                    // Submitting null clears the adapter's list when the accounts
                                    // have not loaded yet.
                                    list = null;
                                }
                                accountListAdapter.submitList(list);
                                Account account = this.getViewModel().selectedAccount();
                                // accountType 1 picks the credit card icon; any other type, or no
                                // selected account, gets the bank icon.
                                Drawable drawable = account != null && account.accountType == 1 ? this.requireContext().getDrawable(R.drawable.ic_credit_card) : this.requireContext().getDrawable(R.drawable.ic_bank);
                                AccountSelectorBinding selectorBinding = this.binding;
                                Intrinsics.checkNotNull(selectorBinding);
                                // A null account leaves the name and description empty.
                                selectorBinding.selectedAccountNameText.setText(account != null ? account.accountName : null, TextView.BufferType.SPANNABLE);
                                selectorBinding.selectedAccountDescriptionText.setText(account != null ? account.description : null, TextView.BufferType.SPANNABLE);
                                selectorBinding.selectedAccountImage.setImageDrawable(drawable);
                                AccountSelectorBinding adapterBinding = this.binding;
                                Intrinsics.checkNotNull(adapterBinding);
                                adapterBinding.accountsRecyclerView.setAdapter(accountListAdapter);
                                AccountSelectorBinding layoutBinding = this.binding;
                                Intrinsics.checkNotNull(layoutBinding);
                                RecyclerView accountsRecyclerView = layoutBinding.accountsRecyclerView;
                                // LinearLayoutManager defaults to vertical orientation, so the
                                // accounts stack one per row.
                                accountsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                                FragmentActivity activity = this.requireActivity();
                                // Built on the activity rather than the fragment context, and
                                // given the bound root as its entire content view.
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                                builder.setTitle(R.string.account_selector_title);
                                AccountSelectorBinding rootBinding = this.binding;
                                Intrinsics.checkNotNull(rootBinding);
                                ConstraintLayout root = rootBinding.root;
                                builder.setView(root);
                                DialogClickListener listener = this.cancelListener;
                                // As with any AlertDialog button, the neutral button dismisses the
                                // dialog after its listener runs.
                                builder.setNeutralButton(R.string.cancel_button, listener);
                                return builder.create();
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing. The message names the resource in missingId.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Throwing here instead of returning a dialog makes a layout that lacks any required child
        // fail as soon as the dialog is created.
        throw new NullPointerException(message);
    }

    /**
     * One-argument Kotlin function handed to AccountListAdapter; it is an inner class so it can
     * reach getViewModel, getTag and getDialog of the enclosing fragment.
     */
    public final class AccountClickHandler extends Lambda implements Function1 {

        public AccountClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            Account account = (Account) object;
            Intrinsics.checkNotNullParameter(account, "it");
            Log.d(getTag(), new StringBuilder("OnAccountClick: set AccountId to ").append(account.accountId).toString());
            ExpenseViewModel expenseViewModel = getViewModel();
            long accountId = account.accountId;
            // setValue updates the shared view model at once; it must be called on the main
            // thread, where click callbacks run.
            expenseViewModel.selectedAccountId.setValue(Long.valueOf(accountId));
            Context context = expenseViewModel.appContext();
            // The id is also saved under "lastAccountId" in the default preferences; apply updates
            // the in-memory copy at once and writes to disk in the background.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("lastAccountId", accountId)
                    .apply();
            // Called after the id is stored in both places; moving it earlier would run it before
            // the new id is set.
            expenseViewModel.computeStats();
            Dialog dialog = getDialog();
            // getDialog returns null if the dialog was never created or is already gone, and
            // dismiss is skipped then.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Function1 must return a value, and Unit stands for no result.
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies the activity's default CreationExtras for the factory that builds the view model.
     */
    public static final class CreationExtrasGetter extends Lambda implements Function0 {
        public final Fragment fragment;

        public CreationExtrasGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the view model to the activity rather
     * than to this fragment.
     */
    public static final class ViewModelStoreGetter extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelStoreGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Supplies the activity's default factory, so ExpenseViewModel is created the same way the
     * activity would create it.
     */
    public static final class ViewModelFactoryGetter extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelFactoryGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * All three getters are built here but are called only when the lazy value is first read.
     */
    public AccountSelectorDialogFragment() {
        ViewModelStoreGetter viewModelStoreGetter = new ViewModelStoreGetter(this);
        CreationExtrasGetter creationExtrasGetter = new CreationExtrasGetter(this);
        ViewModelFactoryGetter viewModelFactoryGetter = new ViewModelFactoryGetter(this);
        this.viewModel = (ViewModelLazy)FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExpenseViewModel.class), viewModelStoreGetter, creationExtrasGetter, viewModelFactoryGetter);
        this.accountClickListener = new AccountClickHandler();
        // Action code 0 selects the cancel branch of DialogClickListener.
        this.cancelListener = new DialogClickListener(this, 0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the binding does not outlive the view.
        this.binding = null;
    }

    public final ExpenseViewModel getViewModel() {
        // The first call creates or fetches the instance, and later calls return the cached one.
        return (ExpenseViewModel)this.viewModel.getValue();
    }
}
