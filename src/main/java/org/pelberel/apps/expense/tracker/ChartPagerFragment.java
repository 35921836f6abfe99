/*
 * Shows charts as swipeable pages under a tab strip. onCreateView binds the layout by hand into
 * PagerViews, and onViewCreated attaches a ChartPagerAdapter and links its pages to the tabs with
 * TabLayoutMediator. Each page is a new ChartFragment that receives its chart type from its
 * position.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.accounts.ChartFragment;
import app.accounts.ChartPagerTabConfigurator;

import app.databinding.PagerViews;

public final class ChartPagerFragment
    extends Fragment {

    public PagerViews binding;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = getLayoutInflater().inflate(R.layout.fragment_chart_pager, container, false);
        // missingId tracks which view is being looked up, so the exception names the first one
        // that is absent: with the tab layout present but no pager, the message names
        // chart_view_pager.
        int missingId = R.id.chart_tab_layout;
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.chart_tab_layout);
        if (tabLayout != null) {
            missingId = R.id.chart_view_pager;
            ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.chart_view_pager);
            if (viewPager != null) {
                // The layout root is expected to be a LinearLayout; any other root type fails this
                // cast.
                LinearLayout root = (LinearLayout) view;
                binding = new PagerViews(root, tabLayout, viewPager);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding stays null from here until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The adapter is built on this fragment, so its pages are child fragments tied to this
        // fragment's lifecycle.
        ChartPagerAdapter adapter = new ChartPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout,
            binding.viewPager, new ChartPagerTabConfigurator(this))
            .attach();
    }

    public static final class ChartPagerAdapter
        extends FragmentStateAdapter {

        public ChartPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        // One page per chart type
        @Override
        public final int getItemCount() {
            return 5;
        }

        @Override
        public final Fragment createFragment(int position) {
            Fragment fragment = new ChartFragment();
            Bundle bundle = new Bundle();
            // The position becomes the chartType argument, so the five pages carry types 0 to 4;
            // selecting the third tab shows chartType 2.
            bundle.putInt("chartType", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
