/*
 * Base for objects that read and write one float property of a target and decide, from a
 * DataBuffer, whether that property can be animated. canAnimate calls canUseWithDelay only after
 * canUse passes. A View target is held through a WeakReference, so the accessor does not keep the
 * view alive, and getTreeObserver returns null once the view is gone or its observer is dead.
 */
package view.compat;

import android.view.View;
import android.view.ViewTreeObserver;

import core.DataBuffer;
import core.DataParseException;
import core.UnsupportedDataException;

import java.lang.ref.WeakReference;

public abstract class ViewPropertyAccessor {
    public Object target;

    public abstract boolean canUse(DataBuffer property) throws UnsupportedDataException;

    public abstract boolean canUseWithDelay(DataBuffer property, long delay) throws DataParseException;

    public abstract float getValue(Object target);

    public abstract void setValue(Object target, float value);

    public ViewPropertyAccessor(Object target) {
        this.target = target;
    }

    public ViewPropertyAccessor(View view) {
        this.target = new WeakReference(view);
    }

    public final boolean canAnimate(DataBuffer property, long delay) throws DataParseException {
        return canUse(property) && canUseWithDelay(property, delay);
    }

    public final ViewTreeObserver getTreeObserver() {
        View view = (View) ((WeakReference) this.target).get();
        if (view == null) {
            return null;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        return (observer == null || !observer.isAlive()) ? null : observer;
    }
}
