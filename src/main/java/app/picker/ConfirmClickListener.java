package app.picker;

import app.databinding.ColourPickerBinding;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColourPickerDialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ColourPickerDialogFragment colourPickerDialogFragment = this.owner;
        int companionId = ColourPickerDialogFragment.COMPANION;
        Intrinsics.checkNotNullParameter(colourPickerDialogFragment, "this$0");
        ColourPickerBinding colourPickerBinding = colourPickerDialogFragment.binding;
        Intrinsics.checkNotNull(colourPickerBinding);
        int colour = colourPickerBinding.colourPicker.getColour();
        colourPickerDialogFragment.getViewModel().color.setValue(colour);
    }

    public ConfirmClickListener(ColourPickerDialogFragment colourPickerDialogFragment) {
        this.owner = colourPickerDialogFragment;
    }
}
