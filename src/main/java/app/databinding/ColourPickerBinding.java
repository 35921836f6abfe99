/*
 * Holds the views of a colour picker layout in final fields: the root ConstraintLayout, a spacing
 * view, the ColourPickerView and its label.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import org.pelberel.apps.expense.tracker.colourpicker.ColourPickerView;

/**
 * Holds the views of the colour picker layout with a label.
 */
public final class ColourPickerBinding {

    // root view.
    @NonNull public final ConstraintLayout rootView;

    // the label
    @NonNull
    public final MaterialTextView labelView;

    // the spacing view
    @NonNull
    public final View separatorView;

    @NonNull
    public final ColourPickerView colourPicker;

    /**
     * Arguments come as root, spacing, picker, label, which is not the field order; the spacing
     * view is stored as separatorView.
     */
    public ColourPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View spacing,
            @NonNull ColourPickerView colourPicker,@NonNull MaterialTextView labelView
        )
        {
        this.rootView = rootView;
        this.separatorView = spacing;
        this.colourPicker = colourPicker;
        this.labelView = labelView;
    }
}
