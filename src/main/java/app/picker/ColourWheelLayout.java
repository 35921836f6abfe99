/*
 * Stacks a SelectorView over a ColourWheelView and converts between a selector position and an HSV
 * colour: the angle around the centre gives hue, distance over radius gives saturation, and value
 * is always 1. Touches move the selector and post getColour to the LiveData from setObserver;
 * setColour places the selector for a colour, and onSizeChanged reapplies it once the geometry is
 * known.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

public final class ColourWheelLayout extends FrameLayout {
    /**
     * Minimum gap in milliseconds between handled down or move events; 16 ms is about one frame at
     * 60 Hz.
     */
    public int throttleMs;
    public long lastEventTime;
    public float centerX;
    public float centerY;
    public float radius;
    public float selectorRadius;
    public PointF selectorPoint;
    /**
     * Colour last passed to setColour, reapplied after each size change; touches do not change it.
     */
    public int colour;
    public SelectorView selector;
    /**
     * Null until setObserver is called, and while it is null, touches move the selector but
     * publish nothing.
     */
    public MutableLiveData<Integer> observer;

    public final int getColour() {
        float x = this.selectorPoint.x - this.centerX;
        float y = this.selectorPoint.y - this.centerY;
        float distance = (float)Math.sqrt((x * x + y * y));

        Float[] floatArray = new Float[]{0.0F, 0.0F, 1.0F};
        Collection defaults = kotlin.collections.CollectionsKt.listOf(floatArray);
        float[] hsv = new float[defaults.size()];
        Iterator iterator = defaults.iterator();
        int i = 0;

        float value;
        while(iterator.hasNext()) {
            value = ((Number)iterator.next()).floatValue();
            hsv[i] = value;
            ++i;
        }

        // Hue from the angle, saturation from the distance to the centre
        value = (float)Math.atan2((double)y, (double)(-x));
        hsv[0] = 180.0F + value / (float)Math.PI * 180.0F ;
        // Distance beyond the radius is clamped to 1; at half the radius saturation is 0.5.
        hsv[1] = Math.max(0.0F, Math.min(1.0F, distance / this.radius));
        return Color.HSVToColor(hsv);
    }

    public final void setObserver(MutableLiveData<Integer> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observer = observer;
    }

    public ColourWheelLayout(Context context) {
        super(context, null, 0);
        this.throttleMs = 16;
        this.selectorRadius = 27.0F;
        this.selectorPoint = new PointF();
        this.colour = Color.MAGENTA;
        Intrinsics.checkNotNullParameter(context, "context");
        // 9 dp converted to pixels; on a density-3 screen this is 27, the same as the field's
        // initial value.
        this.selectorRadius = (float)9 * this.getResources().getDisplayMetrics().density;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View child = new ColourWheelView(context);
        int padding = (int)this.selectorRadius;
        child.setPadding(padding, padding, padding, padding);
        this.addView(child, layoutParams);
        LayoutParams selectorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        SelectorView selectorView = new SelectorView(context);
        selectorView.setSelectorRadiusPx(this.selectorRadius);
        this.selector = selectorView;
        this.addView(this.selector, selectorParams);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.min(width, height), MeasureSpec.EXACTLY));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        long now = System.currentTimeMillis();
        Integer actionMasked;
        if (event != null) {
            actionMasked = event.getActionMasked();
        } else {
            actionMasked = null;
        }

        // Down and move events are throttled, up is always handled
        if (actionMasked != null && actionMasked == MotionEvent.ACTION_DOWN) {
            // Inside the throttle window the event is still consumed, so the gesture keeps
            // arriving here, but the selector does not move.
            if (now - this.lastEventTime > (long)this.throttleMs) {
                this.lastEventTime = now;
                this.handleTouch(event);
                return true;
            }

            return true;
        } else if (actionMasked == null || actionMasked != MotionEvent.ACTION_MOVE) {
            // Up always moves the selector and publishes, so the final position is reported even
            // if the last move was throttled.
            if (actionMasked != null && actionMasked == MotionEvent.ACTION_UP) {
                this.handleTouch(event);
                return true;
            }
            return super.onTouchEvent(event);
        } else {
            if (now - this.lastEventTime > (long)this.throttleMs) {
                this.lastEventTime = now;
                this.handleTouch(event);
                return true;
            }

            return true;
        }
    }

    public final void setColour(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Inverse of getColour: saturation 0.5 at radius 80 places the selector 40 px from the
        // centre at the hue's angle, with y negated because screen y grows downward.
        float distance = hsv[1] * this.radius;
        double angle = (double)(hsv[0] / 180.0F * (float)Math.PI);
        this.moveSelector((float)Math.cos(angle) * distance + this.centerX, -distance * (float)Math.sin(angle) + this.centerY);
        this.colour = color;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        int innerWidth = w - this.getPaddingLeft();
        // Matches the wheel view's radius when this layout has no padding, since the wheel child
        // is padded by selectorRadius on every side.
        this.radius = (float)Math.min(innerWidth - this.getPaddingRight(), h - this.getPaddingTop() - this.getPaddingBottom()) * 0.5F - this.selectorRadius;
        if ((double)this.radius < 0.0D) {
            return;
        } else {
            this.centerY = this.centerX = (float)(innerWidth - this.getPaddingRight()) * 0.5F;
            // Reapplies the stored colour now that centre and radius are known, so a colour set
            // before layout ends up in the right place.
            this.setColour(this.colour);
        }
    }

    public final void handleTouch(MotionEvent event) {
        this.moveSelector(event.getX(), event.getY());
        MutableLiveData<Integer> observer = this.observer;
        if (observer != null) {
            observer.postValue(this.getColour());
        }

    }

    // Moves the selector to the given point, clamped to the wheel's radius
    public final void moveSelector(float x, float y) {
        float dx = x - this.centerX;
        float dy = y - this.centerY;
        float distance = (float)Math.sqrt((double)(dx * dx + dy * dy));
        float radius = this.radius;
        // For example, centre (100, 100), radius 80 and a touch at (200, 100) give distance 100,
        // so dx scales by 0.8 to 80 and the selector lands at (180, 100).
        if (distance > radius) {
            dx *= radius / distance;
            dy *= radius / distance;
        }

        this.selectorPoint.x = dx + this.centerX;
        this.selectorPoint.y = dy + this.centerY;
        this.selector.setCurrentPoint(this.selectorPoint);
    }


}
