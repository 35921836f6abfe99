/*
 * Declares the abstract data binding for the account list layout. It keeps the recycler view, ad
 * banner and add button found in the inflated layout, plus the fragment that click handling reads.
 * inflate asks ViewDataBinding.inflateInternal for fragment_account_list with no binding component
 * and casts the result, which holds only if the binding built for that layout is an
 * AccountListBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.pelberel.apps.expense.tracker.AccountListFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Base binding class for {@link AccountListFragment}.
 */
public abstract class AccountListBinding extends ViewDataBinding {

    /**
     * Passed to the ViewDataBinding constructor as its local field count, so this binding tracks
     * no observable fields.
     */
    public static final int ROOT_INDEX = 0;

    public AccountListFragment fragment;

    // recycler view for displaying the account information to the user.
    @NonNull public final RecyclerView recyclerView;

    // the ad banner view.
    @NonNull public final AdView adView;

    // the add button for opening the add account screen.
    @NonNull public final FloatingActionButton addButton;

    public AccountListBinding(Object bindingComponent, View root, RecyclerView recyclerView, AdView adView, FloatingActionButton addButton) {
        super(bindingComponent, root, ROOT_INDEX);
        this.recyclerView = recyclerView;
        this.adView = adView;
        this.addButton = addButton;
    }

    public static AccountListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AccountListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_list, root, attachToRoot, null);
    }

    public abstract void setFragment(@Nullable AccountListFragment fragment);
}
