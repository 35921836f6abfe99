// Stand-in for MPAndroidChart (not served): a plain view drawing the slices it is given in their colours, with their labels and the data set's label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private Description description = new Description();
    private PieData data;
    private float holeRadiusPercent = 50f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextSize(13f * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12f * density);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    /** The radius of the hole in the centre, in percent of the pie's radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (data == null || data.getDataSet() == null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, textPaint);
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getValues();
        float legendHeight = textPaint.getTextSize() * 2f;
        float radius = Math.max(0f, Math.min(width, height - legendHeight) / 2f * 0.9f);
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + (height - legendHeight) / 2f;
        circleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += Math.abs(entry.getValue());
        }
        float angle = 270f;
        if (sum > 0f) {
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f;
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(circleBox, angle, sweep, true, slicePaint);
                angle += sweep;
            }
        }
        // The hole is drawn as a plain white circle, whereas MPAndroidChart by default also draws
        // a translucent ring just outside the hole.
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (holeRadius > 0f) {
            canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
        }
        // Each label sits halfway between the hole (or the centre) and the rim, in its slice's middle.
        angle = 270f;
        float labelRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.6f;
        if (sum > 0f) {
            // Only each entry's label is written on its slice, whereas MPAndroidChart by default
            // also writes each slice's value.
            for (PieEntry entry : entries) {
                float sweep = Math.abs(entry.getValue()) / sum * 360f;
                if (entry.getLabel() != null) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    canvas.drawText(entry.getLabel(),
                            centerX + (float) (labelRadius * Math.cos(middle)),
                            centerY + (float) (labelRadius * Math.sin(middle)), entryLabelPaint);
                }
                angle += sweep;
            }
        }

        // The data set's label stands in for the legend here, with no colour keys, whereas
        // MPAndroidChart's legend lists each slice's label beside its colour.
        float baseline = getHeight() - getPaddingBottom() - textPaint.getTextSize() / 2f;
        if (dataSet.getLabel() != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(dataSet.getLabel(), getPaddingLeft(), baseline, textPaint);
        }
        if (description != null && description.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), baseline, textPaint);
        }
    }
}
