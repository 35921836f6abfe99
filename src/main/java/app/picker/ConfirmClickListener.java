package app.picker;

import app.databinding.ColourPickerBinding;

import android.content.DialogInterface;

import i6.i_2;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColourPickerDialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ColourPickerDialogFragment colourPickerDialogFragment = this.owner;
        int companionId = ColourPickerDialogFragment.COMPANION;
        i_2.g(colourPickerDialogFragment, "this$0");
        ColourPickerBinding colourPickerBinding = colourPickerDialogFragment.binding;
        i_2.c(colourPickerBinding);
        int colour = colourPickerBinding.colourPicker.getColour();
        colourPickerDialogFragment.getViewModel().color.j(colour);
    }

    public ConfirmClickListener(ColourPickerDialogFragment colourPickerDialogFragment) {
        this.owner = colourPickerDialogFragment;
    }
}
