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
    public final void onChanged(Object value) {
        ChartFragment fragment = this.chartFragment;
        List list = (List) value;
        int i = ChartFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        fragment.updateChart(fragment.buildChartData(list));
    }
}
