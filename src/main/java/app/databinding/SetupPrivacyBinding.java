/*
 * Declares the abstract data binding for the setup privacy layout, holding its next button and the
 * fragment that the subclass reads when that button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.pelberel.apps.expense.tracker.SetupPrivacyFragment;

/**
 * Base binding class for {@link SetupPrivacyFragment}.
 */
public abstract class SetupPrivacyBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its local field count, so no observable field is tracked.
     */
    public static final int ROOT_INDEX = 0;

    // button that moves onto the configuration screen
    @NonNull public final Button nextButton;

    public SetupPrivacyFragment fragment;

    public SetupPrivacyBinding(Object bindingComponent, View root, Button nextButton) {
        super(bindingComponent, root, ROOT_INDEX);
        this.nextButton = nextButton;
    }

    public abstract void setFragment(@Nullable SetupPrivacyFragment fragment);
}
