package app.accounts;

import java.util.List;

/**
 * Each emitted list rebuilds and replaces the whole pie. ChartFragment.T registers this observer
 * for its fixed ranges.
 */
public final class ChartDataObserver implements androidx.lifecycle.e0_2 {
    public final ChartFragment chartFragment;

    public ChartDataObserver(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public final void d(Object obj) {
        ChartFragment chartFragment2 = this.chartFragment;
        List list = (List) obj;
        int i = ChartFragment.DEFAULT_INDEX;
        i6.i_2.g(chartFragment2, "this$0");
        i6.i_2.f(list, "it");
        chartFragment2.updateChart(chartFragment2.buildChartData(list));
    }
}
