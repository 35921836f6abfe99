/*
 * Reacts to each colour pushed to the dialog's secondaryColor LiveData: it paints the binding's
 * separator view with that colour and shows the colour's red, green and blue components in the
 * label through the colour_hex string resource.
 */
package app.picker;

import app.databinding.ColourPickerBinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.pelberel.apps.expense.tracker.R;

public final class ColourObserver implements Observer {
    public final ColourPickerDialogFragment owner;

    @Override
    public final void onChanged(Object value) {
        ColourPickerDialogFragment fragment = this.owner;
        Integer colour = (Integer) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ColourPickerBinding binding = fragment.binding;
        // Throws NullPointerException when the fragment's binding is already gone, so this relies
        // on no colour arriving after onDestroyView has nulled it.
        Intrinsics.checkNotNull(binding);
        View separatorView = binding.separatorView;
        Intrinsics.checkNotNullExpressionValue(colour, "it");
        separatorView.setBackgroundColor(colour.intValue());

        ColourPickerBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        TextView labelView = currentBinding.labelView;
        int rgb = colour.intValue();
        int red = Color.red(rgb);
        int green = Color.green(rgb);
        int blue = Color.blue(rgb);
        // Components are passed to the format resource as integers from 0 to 255; a colour of
        // 0xFF336699 passes 51, 102 and 153.
        String hexText = fragment.getString(R.string.colour_hex, Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
        Intrinsics.checkNotNullExpressionValue(hexText, "getString(R.string.colour_hex, r, g, b)");
        labelView.setText(hexText, TextView.BufferType.SPANNABLE);
    }

    public ColourObserver(ColourPickerDialogFragment fragment) {
        this.owner = fragment;
    }
}
