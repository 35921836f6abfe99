/*
 * Declares the abstract data binding for the setup intro layout, holding its next button and the
 * fragment that the subclass reads when that button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.pelberel.apps.expense.tracker.SetupIntroFragment;

/**
 * Base binding class for {@link SetupIntroFragment}.
 */
public abstract class SetupIntroBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its local field count, so no observable field is tracked.
     */
    public static final int ROOT_INDEX = 0;

    // button will move the user to the privacy screen.
   @NonNull public final Button nextButton;
    public SetupIntroFragment fragment;

    public SetupIntroBinding(Object bindingComponent, View root, Button nextButton) {
        super(bindingComponent, root, ROOT_INDEX);
        this.nextButton = nextButton;
    }

    public abstract void setFragment(@Nullable SetupIntroFragment fragment);
}
