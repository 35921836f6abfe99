/*
 * Sets each pager tab's text from ReportTabs.tabTitles, keyed by the tab's position and resolved
 * through the pager fragment's getString. Tab p therefore shows the same title as a chart whose
 * chartType is p. checkNotNull throws if a position has no title.
 */
package app.accounts;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import org.pelberel.apps.expense.tracker.ChartPagerFragment;

public final class ChartPagerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ChartPagerFragment fragment;

    public ChartPagerTabConfigurator(ChartPagerFragment chartPagerFragment) {
        this.fragment = chartPagerFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ChartPagerFragment chartPagerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chartPagerFragment, "this$0");
        Integer title = ReportTabs.tabTitles.get(position);
        Intrinsics.checkNotNull(title);
        tab.setText(chartPagerFragment.getString(title));
    }
}
