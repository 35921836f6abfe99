package app.accounts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each emitted list rebuilds and replaces the whole pie. ChartFragment.onViewCreated registers this observer
 * for its fixed ranges.
 */
public final class ChartDataObserver implements androidx.lifecycle.Observer {
    public final ChartFragment chartFragment;

    public ChartDataObserver(ChartFragment chartFragment) {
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
