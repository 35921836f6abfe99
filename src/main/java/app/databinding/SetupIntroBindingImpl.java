/*
 * Wires the setup intro layout to its fragment. The constructor maps five view slots, keeps the
 * next button, and sets dirty bit 0x2 so the first executeBindings() attaches the click listener.
 * setFragment records the fragment under bit 0x1, which executeBindings ignores. A click reads the
 * fragment and, when it is set, navigates from the intro to the privacy screen with no arguments.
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
import org.pelberel.apps.expense.tracker.SetupIntroFragment;

import callback.ClickCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Binding implementation for {@link SetupIntroFragment}; its button opens the privacy screen.
 */
public final class SetupIntroBindingImpl extends SetupIntroBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Slots 2 to 4 take the views with ids intro_message, intro_app_name and intro_image. Slot 0,
     * the root layout, and slot 1, the next button, have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.intro_message, 2);
        sViewsWithIds.put(R.id.intro_app_name, 3);
        sViewsWithIds.put(R.id.intro_image, 4);
    }

    public long mDirtyFlags = -1L;
    public final ClickCallback clickListener;

    public SetupIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private SetupIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        this.nextButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
    public void setFragment(@Nullable SetupIntroFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment is read only at click time, so executeBindings() has no view to update for this bit.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 3; the privacy binding reports 2 and the account list binding 1 from
        // their setFragment.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so the click listener is attached once.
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
        SetupIntroFragment fragment = this.fragment;

        // A click with no fragment set does nothing.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_setupIntroFragment_to_setupPrivacyFragment, null, null);
        }
    }
}
