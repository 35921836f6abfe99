/*
 * Draws the picker's selector as a black crosshair with a ring at the current point, sized by
 * selectorRadius; ColourWheelLayout moves it with setCurrentPoint and sets the radius once at
 * construction.
 */
package app.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectorView extends View {
    public Paint paint;
    public float selectorRadius;
    /**
     * Starts at (0, 0), so until the first setCurrentPoint the selector is drawn at the top-left
     * corner.
     */
    public PointF point;

    public SelectorView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default in pixels; ColourWheelLayout replaces it with 9 dp.
        this.selectorRadius = 27.0F;
        this.point = new PointF();

        Paint paint = this.paint;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
    }

    public final void setCurrentPoint(PointF point) {
        Intrinsics.checkNotNullParameter(point, "point");
        // Keeps the given instance. ColourWheelLayout passes the same PointF every time after
        // mutating it, so invalidate is needed to redraw.
        this.point = point;
        this.invalidate();
    }

    public final void setSelectorRadiusPx(float radiusPx) {
        // No invalidate here, so the new radius only shows on the next redraw.
        this.selectorRadius = radiusPx;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Each line spans twice selectorRadius: with 27 px it runs from x - 27 to x + 27,
            // which is 54 px long.
            float left = this.point.x - this.selectorRadius;
            float horizontalY = this.point.y;
            float right = this.point.x + this.selectorRadius;
            canvas.drawLine(left, horizontalY, right, horizontalY, this.paint);

            float verticalX = this.point.x;
            float top = this.point.y - this.selectorRadius;
            float bottom = this.point.y + this.selectorRadius;
            canvas.drawLine(verticalX, top, verticalX, bottom, this.paint);

            float centerX = this.point.x;
            float centerY = this.point.y;
            // Ring radius is about two thirds of selectorRadius, roughly 17.8 px for 27 px, so the
            // crosshair lines stick out past it.
            canvas.drawCircle(centerX, centerY, this.selectorRadius * 0.66F, this.paint);
        }

    }
}
