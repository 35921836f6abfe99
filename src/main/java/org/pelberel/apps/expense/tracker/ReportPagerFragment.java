/*
 * Shows the reports as a swipeable pager with a tab strip above it. onCreateView inflates the
 * layout and keeps its root, tab strip and pager in a PagerViews holder. onViewCreated gives the
 * pager one page per tab title and links the tabs to the pages. The holder is cleared in
 * onDestroyView, so it is only valid while the view exists.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.accounts.ReportFragment;
import app.accounts.ReportTabConfigurator;
import app.accounts.ReportTabs;

import app.databinding.PagerViews;

import kotlin.Pair;

/**
 * The report screen: one tab per report period, each page a ReportFragment.
 */
public final class ReportPagerFragment extends Fragment {

    /**
     * Null outside onCreateView to onDestroyView; onViewCreated relies on it being set.
     */
    public PagerViews binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        LinearLayout root =
            (LinearLayout) inflater.inflate(R.layout.fragment_report_pager, container, false);
        // Both views are looked up by id in the freshly inflated root.
        binding = new PagerViews(root, root.findViewById(R.id.report_tab_layout),
            root.findViewById(R.id.report_view_pager));
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the holder lets the old views be
        // collected.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // One page per report type, positions 0 to 4 as in ReportTabs
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // The page count follows the tab titles, so tabs and pages stay the same in
                // number.
                return ReportTabs.tabTitles.size();
            }

            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = new ReportFragment();
                // Each page reads its position as "reportType"; for example the third tab gets
                // reportType 2.
                fragment.setArguments(BundleKt.bundleOf(new Pair<>("reportType", position)));
                return fragment;
            }
        });
        // attach needs the pager's adapter already set, so the order with setAdapter matters. The
        // configurator sets each tab's text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
            new ReportTabConfigurator(this)).attach();
    }
}
