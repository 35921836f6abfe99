/*
 * A RelativeLayout that can be checked and that exposes its checked flag as the state_checked
 * drawable state, so selector backgrounds can react to it. A ListView in a choice mode sets the
 * flag through Checkable.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckedLayout extends RelativeLayout implements Checkable {

	private static final int[] CHECKED_STATE_SET = {
		android.R.attr.state_checked
		};
	private boolean checked = false;

	public CheckedLayout(Context context) {
		this(context, null);
		this.checked = false;
	}

	public CheckedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so state_checked can be merged in without overflowing the array.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// Rebuilds the drawable state so the checked look updates right away.
		refreshDrawableState();    	
	}

	@Override
	public void toggle() {
		setChecked(!checked);		
	}
}
