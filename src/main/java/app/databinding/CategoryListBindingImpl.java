/*
 * Wires the category list's add button to navigation. The constructor fills the slots, sets the
 * setup bit and asks for a rebind. executeBindings attaches the single click callback on that
 * pass, and a click navigates from the fragment to the add-category screen with a bundle.
 * setFragment stores the fragment and sets bit 1, which executeBindings never tests.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.ClickCallback;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import org.pelberel.apps.expense.tracker.CategoryListFragment;
import org.pelberel.apps.expense.tracker.R;

public final class CategoryListBindingImpl extends CategoryListBinding implements ClickCallback.ClickCallbackListener {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ClickCallback addClickListener;
    public long dirtyFlags = -1;

    static {
        // The ad view and recycler view take slots 2 and 3 of the four that mapBindings fills;
        // slot 0 is the root and slot 1 is the add button.
        viewIds.put(R.id.ad_view, 2);
        viewIds.put(R.id.recycler_view, 3);
    }

    public CategoryListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, viewIds));
    }

    private CategoryListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AdView) bindings[2], (FloatingActionButton) bindings[1], (RecyclerView) bindings[3]);
        this.addButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.addClickListener = new ClickCallback(this, 1);
        synchronized (this) {
            // 2 is the setup bit; it replaces the all-ones start value, so the first pass runs
            // only the listener step.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClickCallback(int i) {
        // The callback id is ignored because there is only one callback; with no fragment set, a
        // click does nothing.
        CategoryListFragment fragment = this.fragment;
        if (fragment != null) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            String title = fragment.getString(R.string.add_category_title);
            NavController navController = NavHostFragment.findNavController(fragment);
            Bundle bundle = new Bundle();
            // -1 goes in as categoryId along with the add-category title, and both travel as
            // arguments of the navigation action.
            bundle.putLong("categoryId", -1L);
            bundle.putString("title", title);
            navController.navigate(R.id.action_categoryListFragment_to_addCategoryFragment, bundle, null);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.addButton.setOnClickListener(this.addClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered here, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public final void setFragment(CategoryListFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
