package app.picker;

import app.databinding.ColourPickerBinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import i6.i_2;

import org.pelberel.apps.expense.tracker.R;

public final class ColourObserver implements e0_2 {
    public final ColourPickerDialogFragment owner;

    @Override
    public final void d(Object obj) {
        ColourPickerDialogFragment colourPickerDialogFragment = this.owner;
        Integer num = (Integer) obj;
        int companionId = ColourPickerDialogFragment.COMPANION;
        i_2.g(colourPickerDialogFragment, "this$0");
        ColourPickerBinding colourPickerBinding = colourPickerDialogFragment.binding;
        i_2.c(colourPickerBinding);
        View separatorView = colourPickerBinding.separatorView;
        // Unboxing a null value here throws NullPointerException.
        i_2.f(num, "it");
        separatorView.setBackgroundColor(num.intValue());

        ColourPickerBinding colourPickerBinding2 = colourPickerDialogFragment.binding;
        i_2.c(colourPickerBinding2);
        TextView textView = colourPickerBinding2.labelView;
        int intValue = num.intValue();
        int red = Color.red(intValue);
        int green = Color.green(intValue);
        int blue = Color.blue(intValue);
        String string = colourPickerDialogFragment.v(R.string.colour_hex, Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
        i_2.f(string, "getString(R.string.colour_hex, r, g, b)");
        textView.setText(string, TextView.BufferType.SPANNABLE);
    }

    public ColourObserver(ColourPickerDialogFragment colourPickerDialogFragment) {
        this.owner = colourPickerDialogFragment;
    }
}
