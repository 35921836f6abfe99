package app.accounts;

import java.util.List;

/**
 * Same body as ChartDataObserver; ChartFragment registers this one for a range chosen in the
 * date-range picker.
 */
public final class ChartDataObserverAlt implements androidx.lifecycle.e0_2 {
    public final ChartFragment chartFragment;

    public ChartDataObserverAlt(ChartFragment chartFragment) {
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
