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
    public final void onChanged(Object obj) {
        ColourPickerDialogFragment colourPickerDialogFragment = this.owner;
        Integer num = (Integer) obj;
        int companionId = ColourPickerDialogFragment.COMPANION;
        Intrinsics.checkNotNullParameter(colourPickerDialogFragment, "this$0");
        ColourPickerBinding colourPickerBinding = colourPickerDialogFragment.binding;
        Intrinsics.checkNotNull(colourPickerBinding);
        View separatorView = colourPickerBinding.separatorView;
        // Unboxing a null value here throws NullPointerException.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        separatorView.setBackgroundColor(num.intValue());

        ColourPickerBinding colourPickerBinding2 = colourPickerDialogFragment.binding;
        Intrinsics.checkNotNull(colourPickerBinding2);
        TextView textView = colourPickerBinding2.labelView;
        int intValue = num.intValue();
        int red = Color.red(intValue);
        int green = Color.green(intValue);
        int blue = Color.blue(intValue);
        String string = colourPickerDialogFragment.getString(R.string.colour_hex, Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.colour_hex, r, g, b)");
        textView.setText(string, TextView.BufferType.SPANNABLE);
    }

    public ColourObserver(ColourPickerDialogFragment colourPickerDialogFragment) {
        this.owner = colourPickerDialogFragment;
    }
}
