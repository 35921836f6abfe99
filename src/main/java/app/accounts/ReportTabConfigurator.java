/*
 * Labels each tab with the string resource that ReportTabs maps to its position; a position
 * without an entry gets null from the map, and unboxing that null throws NullPointerException.
 */
package app.accounts;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.pelberel.apps.expense.tracker.ReportPagerFragment;

public final class ReportTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ReportPagerFragment fragment;

    public ReportTabConfigurator(ReportPagerFragment reportPagerFragment) {
        this.fragment = reportPagerFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(fragment.getString(ReportTabs.tabTitles.get(position)));
    }
}
