/*
 * Redraws the chart fragment's pie from each SpendingPattern list emitted for a range picked in
 * the date picker. The list goes through buildChartData, which labels it with the title for the
 * current chartType, and updateChart then replaces the shown data.
 */
package app.accounts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PickedRangeChartDataObserver implements androidx.lifecycle.Observer {
    public final ChartFragment chartFragment;

    public PickedRangeChartDataObserver(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ChartFragment fragment = this.chartFragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        fragment.updateChart(fragment.buildChartData(list));
    }
}
