/*
 * Wires the account list layout to its fragment. The constructor maps the inflated views into a
 * four-slot array, keeps the add button, ad view and recycler view, and sets dirty bit 0x2 so the
 * first executeBindings() attaches the click listener. setFragment only records the fragment under
 * bit 0x1. A click reads that fragment and, when it is set, navigates to the add account screen
 * with a localized title. mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.pelberel.apps.expense.tracker.AccountListFragment;
import org.pelberel.apps.expense.tracker.R;

import callback.ClickCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The implementation binding for the {@link AccountListFragment}.
 * Its add button opens the add account screen for a new account.
 */
public final class AccountListBindingImpl extends AccountListBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Lists the view ids without a binding tag and their slots: the ad view goes to 2 and the
     * recycler view to 3. Slots 0 and 1, the root layout and the add button, are filled by
     * mapBindings without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.account_list_recycler_view, 3);
    }

    public long mDirtyFlags = -1L;
    public final ClickCallback clickListener;

    public AccountListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private AccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,(RecyclerView) bindings[3], (AdView) bindings[2], (FloatingActionButton) bindings[1]);
        this.addButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can look it up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickCallback(this, 1);
        {
            synchronized (this) {
                // Assigning 0x2 replaces the initial -1, so only the first-pass bit is pending.
                mDirtyFlags = 0x2L;
            }
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable AccountListFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // executeBindings() ignores this bit, because the fragment is read only when the add button is
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a bit set while the views are
            // updated waits for the next pass.
            mDirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so the listener is attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClickCallback(int sourceId) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentNotNull = false;
        // R.string.add_account_title
        int titleId = 0;
        // fragment.getString(R.string.add_account_title)
        java.lang.String title = null;
        // fragment
        AccountListFragment fragment = this.fragment;

        // A click before setFragment, or after it was given null, does nothing.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {

            titleId = R.string.add_account_title;

            title = fragment.getString(titleId);

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            // -1 means a new account
            bundle.putLong("accountId", -1L);
            NavHostFragment.findNavController(fragment).navigate(R.id.action_accountListFragment_to_addAccountFragment, bundle, null);
        }
    }
}
