package app.accounts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emitted list rebuilds and replaces the whole pie. ChartFragment.T registers this observer
 * for its fixed ranges.
 */
public final class ChartDataObserver implements androidx.lifecycle.Observer {
    public final ChartFragment chartFragment;

    public ChartDataObserver(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChartFragment chartFragment2 = this.chartFragment;
        List list = (List) obj;
        int i = ChartFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(chartFragment2, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        chartFragment2.updateChart(chartFragment2.buildChartData(list));
    }
}
