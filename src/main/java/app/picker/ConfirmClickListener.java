/*
 * Handles the picker dialog's Choose button by reading the colour under the wheel's selector and
 * storing it as the view model's confirmed color.
 */
package app.picker;

import app.databinding.ColourPickerBinding;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColourPickerDialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ColourPickerDialogFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ColourPickerBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Recomputed from the selector's position, so it reflects the last handled touch.
        int colour = binding.colourPicker.getColour();
        fragment.getViewModel().color.setValue(colour);
    }

    public ConfirmClickListener(ColourPickerDialogFragment fragment) {
        this.owner = fragment;
    }
}
