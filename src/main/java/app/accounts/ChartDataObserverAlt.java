package app.accounts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same body as ChartDataObserver; ChartFragment registers this one for a range chosen in the
 * date-range picker.
 */
public final class ChartDataObserverAlt implements androidx.lifecycle.Observer {
    public final ChartFragment chartFragment;

    public ChartDataObserverAlt(ChartFragment chartFragment) {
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
