package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;

/**
 * Plain holder for the chart screen's root, ad and pie chart, with no binding logic or dirty
 * tracking.
 */
public final class ChartViews {
    public final AdView adView;
    public final PieChart pieChart;
    public final ConstraintLayout root;

    public ChartViews(ConstraintLayout root, AdView adView, PieChart pieChart) {
        this.root = root;
        this.adView = adView;
        this.pieChart = pieChart;
    }
}
