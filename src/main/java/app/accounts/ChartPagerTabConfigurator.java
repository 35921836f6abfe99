package app.accounts;

import com.google.android.material.tabs.TabLayout;

import org.pelberel.apps.expense.tracker.ChartPagerFragment;

/**
 * Tab i is labelled with the resource stored in ReportTabs.tabTitles under i. ChartFragment labels
 * its data set from the same table, so tab positions and chartType values must match.
 */
public final class ChartPagerTabConfigurator implements com.google.android.material.tabs.c_2.b_2 {
    public final ChartPagerFragment fragment;

    public ChartPagerTabConfigurator(ChartPagerFragment chartPagerFragment) {
        this.fragment = chartPagerFragment;
    }

    @Override
    public final void a(TabLayout.f_2 tab, int i) {
        ChartPagerFragment chartPagerFragment = this.fragment;
        int i2 = ChartPagerFragment.DEFAULT_VALUE;
        i6.i_2.g(chartPagerFragment, "this$0");
        ReportTabs tabs = ReportTabs.INSTANCE;
        Object obj = ReportTabs.tabTitles.get(i);
        i6.i_2.c(obj);
        tab.a(chartPagerFragment.t(((Number) obj).intValue()));
    }
}
