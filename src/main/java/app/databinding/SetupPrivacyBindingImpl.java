/*
 * Wires the setup privacy layout to its fragment. The constructor maps five view slots, keeps the
 * next button, and sets dirty bit 0x2 so the first executeBindings() attaches the click listener.
 * setFragment records the fragment under bit 0x1, which executeBindings ignores. A click reads the
 * fragment and, when it is set, navigates from the privacy screen to the configuration screen with
 * no arguments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.SetupPrivacyFragment;

import callback.ClickCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The implementation binding for {@link SetupPrivacyFragment}.
 */
public final class SetupPrivacyBindingImpl extends SetupPrivacyBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Slots 2 to 4 take the views with ids setup_privacy_subtitle, setup_privacy_heading and
     * intro_image; the last id is also mapped by the intro binding. Slots 0 and 1, the root and
     * the next button, have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.setup_privacy_subtitle, 2);
        sViewsWithIds.put(R.id.setup_privacy_heading, 3);
        sViewsWithIds.put(R.id.intro_image, 4);
    }

    public long mDirtyFlags = -1L;
    public final ClickCallback clickListener;

    public SetupPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private SetupPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nextButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickCallback(this, 1);
        {
            synchronized (this) {
                // Assigning 0x2 replaces the initial -1, leaving only the first-pass bit pending.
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
    public void setFragment(@Nullable SetupPrivacyFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment matters only when clicked, so this bit leads to no view update in executeBindings().
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is reported here, while the intro binding reports 3.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reached only through the constructor's bit, so the listener is attached once; later
        // setFragment calls add only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(clickListener);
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
        SetupPrivacyFragment fragment = this.fragment;

        fragmentNotNull = (fragment) != (null);
        // A click with no fragment set does nothing.
        if (fragmentNotNull) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_setupPrivacyFragment_to_setupConfigFragment, null, null);
        }
    }
}
