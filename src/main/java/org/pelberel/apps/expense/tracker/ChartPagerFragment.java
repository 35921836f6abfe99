package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.o_2;
import androidx.lifecycle.l_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.c_2;

import app.accounts.ChartFragment;
import app.accounts.ChartPagerTabConfigurator;

import e4.vo0;

public final class ChartPagerFragment
    extends o_2 {

    public static final int DEFAULT_VALUE = 0;

    public vo0 binding;


    @Override
    public final View H(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = m().inflate(R.layout.fragment_chart_pager, container, false);
        // missingId always names the next view to be looked up, so the exception below reports the
        // first one not found.
        int missingId = R.id.chart_tab_layout;
        TabLayout tabLayout = (TabLayout) l_2.f(view, R.id.chart_tab_layout);
        if (tabLayout != null) {
            missingId = R.id.chart_view_pager;
            ViewPager2 viewPager = (ViewPager2) l_2.f(view, R.id.chart_view_pager);
            if (viewPager != null) {
                // The layout root must be a LinearLayout. Any other root throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) view;
                binding = new vo0(root, tabLayout, viewPager);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void J() {
        M = true;
        // The binding stays null from here until H runs again.
        binding = null;
    }

    @Override
    public final void T(View view, Bundle savedInstanceState) {

        ChartPagerAdapter adapter = new ChartPagerAdapter(this);
        ((ViewPager2) binding.l).setAdapter(adapter);
        new c_2((TabLayout) binding.k,
            (ViewPager2) binding.l, new ChartPagerTabConfigurator(this))
            .a();
    }

    public static final class ChartPagerAdapter
        extends FragmentStateAdapter {

        public ChartPagerAdapter(o_2 fragment) {
            super(fragment);
        }

        // One page per chart type
        @Override
        public final int c() {
            // Pages are numbered 0 to 4. Each index reaches ChartFragment as chartType, so adding
            // a chart type means raising this count.
            return 5;
        }

        @Override
        public final o_2 s(int position) {
            // Each page gets a new ChartFragment whose Bundle carries its position under the key
            // chartType.
            o_2 fragment = new ChartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("chartType", position);
            fragment.e0(bundle);
            return fragment;
        }
    }
}
