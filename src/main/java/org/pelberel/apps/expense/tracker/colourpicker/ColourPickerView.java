/*
 * Wraps one colour wheel in a vertical, padded linear layout and passes colour reads, the initial
 * colour and the LiveData observer straight to that wheel. The constructor creates and adds the
 * wheel, so every accessor relies on it being there. onMeasure derives the child specs from the
 * smaller available dimension.
 */
package org.pelberel.apps.expense.tracker.colourpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.picker.ColourWheelLayout;

public final class ColourPickerView extends LinearLayout {
	public ColourWheelLayout colourWheel;

	public final int getColour() {
		return this.colourWheel.getColour();
	}

	/** Sizes the picker from the smaller of the available width and height, less the padding. */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
   		int width = MeasureSpec.getSize(widthMeasureSpec);
   		int height = MeasureSpec.getSize(heightMeasureSpec);
   		int padding = this.getPaddingTop() + this.getPaddingBottom() + this.getPaddingLeft() + this.getPaddingRight();
   		// With density 2 (16 px per edge, 64 px in total), a 1000 by 1200 spec gives side =
   		// min(1000, 1136) = 1000.
   		int side = Math.min(width, height - padding);
   		int innerPadding = this.getPaddingTop() + this.getPaddingBottom() + this.getPaddingLeft() + this.getPaddingRight();
   		int innerSide = side - innerPadding;
   		// The width gets side and the height gets side less the total padding again (1000 and 936
   		// in that example), each keeping the incoming spec's mode.
   		super.onMeasure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(innerSide, MeasureSpec.getMode(heightMeasureSpec)));
	}

	public final void setInitialColour(int colour) {
		this.colourWheel.setColour(colour);
	}

	public final void setObserver(MutableLiveData<Integer> observer) {
		// A null observer fails here, before anything reaches the wheel.
		Objects.requireNonNull(observer, "observer");
		this.colourWheel.setObserver(observer);
	}

	public ColourPickerView(Context context, AttributeSet attrs) {
	   	super(Objects.requireNonNull(context, "context"), attrs, 0);
		this.setOrientation(LinearLayout.VERTICAL);
		ColourWheelLayout wheel = new ColourWheelLayout(context);
		this.colourWheel = wheel;
		// The wheel wraps its own content; the padding below surrounds it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(this.colourWheel, params);
		// 8 dp is converted to pixels with the display density and truncated, e.g. 8 × 2.75 = 22
		// px on each edge.
		int padding = (int) (this.getResources().getDisplayMetrics().density * 8);
		this.setPadding(padding, padding, padding, padding);
	}
}
