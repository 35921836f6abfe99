/*
 * Declares the category-list screen's ad view, add button, recycler view and fragment field, and
 * leaves setFragment to subclasses. inflate inflates fragment_category_list and casts the binding
 * that data binding returns for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.pelberel.apps.expense.tracker.CategoryListFragment;
import org.pelberel.apps.expense.tracker.R;

public abstract class CategoryListBinding extends ViewDataBinding {
    public final AdView adView;
    public final FloatingActionButton addButton;
    public CategoryListFragment fragment;
    public final RecyclerView recyclerView;

    public CategoryListBinding(Object bindingComponent, View root, AdView adView, FloatingActionButton addButton, RecyclerView recyclerView) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.adView = adView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setFragment(CategoryListFragment fragment);

    public static CategoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CategoryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_list, root, attachToRoot, null);
    }
}
