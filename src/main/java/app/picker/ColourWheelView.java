/*
 * Draws the colour wheel as two filled circles of the same size: a sweep of hues, then a white
 * radial gradient centred on the same point. Geometry and both shaders are rebuilt in
 * onSizeChanged, and onDraw only paints with them.
 */
package app.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Hue ring with a white centre, so saturation grows toward the rim, as ColourWheelLayout maps
 * distance to saturation.
 */
public final class ColourWheelView extends View {
    public final Paint sweepPaint;
    public final Paint radialPaint;
    public float radius;
    public float centerX;
    public float centerY;

    public ColourWheelView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.sweepPaint);

            // Drawn second, so this radial layer lies over the hue sweep.
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.radialPaint);
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int innerWidth = width - this.getPaddingLeft();
        // Half of the smaller padded dimension: with the 9 dp padding set by ColourWheelLayout, a
        // 300 px square at density 3 gives (300 - 54) / 2 = 123 px.
        this.radius = (float)Math.min(innerWidth - this.getPaddingRight(), height - this.getPaddingTop() - this.getPaddingBottom()) * 0.5f;
        if ((double)this.radius < 0.0D) {
            return;
        } else {
            // The centre is taken from the full size, which matches the padded centre when padding
            // is equal on both sides.
            this.centerX = (float)width * 0.5f;
            this.centerY = (float)height * 0.5f;
            // Hue ring: red, magenta, blue, cyan, green, yellow, back to red
            Integer[] hueColours = new Integer[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
            // Seven stops with red at both ends close the seam where the sweep wraps around; with
            // null positions the stops are spaced evenly.
            int[] colours = CollectionsKt.toIntArray(CollectionsKt.listOf(hueColours));
            SweepGradient sweepGradient = new SweepGradient(this.centerX, this.centerY, colours, (float[])null);
            this.sweepPaint.setShader((Shader)sweepGradient);
            // White centre fading out towards the edge
            RadialGradient radialGradient = new RadialGradient(this.centerX, this.centerY, this.radius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);
            this.radialPaint.setShader((Shader)radialGradient);
        }
    }
}
