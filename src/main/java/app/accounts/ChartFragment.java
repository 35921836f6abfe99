/*
 * Shows a pie chart of spending per category for a time range chosen by chartType, with an ad
 * banner in the same layout. onCreate reads chartType from the arguments, onCreateView builds the
 * ChartViews binding, and onViewCreated either opens a date range picker or observes a LiveData of
 * SpendingPattern lists from the shared ExpenseViewModel. Each emitted list goes through
 * buildChartData and then updateChart. The binding and its ad view are shared by the lifecycle
 * callbacks: the ad is paused and resumed with the fragment and destroyed along with the view.
 */
package app.accounts;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import app.data.SpendingPattern;
import app.databinding.ChartViews;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.pelberel.apps.expense.tracker.R;

public final class ChartFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the callbacks between those two read it
     * without a null check.
     */
    public ChartViews binding;
    /**
     * In onViewCreated: 0 shows today, 1 the week, 2 the month, 4 opens the range picker when the
     * view is visible, and any other value shows the quarter.
     */
    public int chartType;
    /**
     * ExpenseViewModel is created lazily through three providers. The store provider returns the
     * activity's ViewModelStore, so this fragment shares its instance with other fragments of the
     * same activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ExpenseViewModel.class), new ChartFragmentStoreProvider(this),
            new ChartFragmentExtrasProvider(this), new ChartFragmentFactoryProvider(this));

    /**
     * The picker's pair holds epoch milliseconds at UTC midnight of each picked day. Both ends are
     * read as dates in UTC, so they name the picked days in any zone.
     */
    public static final void onDateRangeSelected(ChartFragment chartFragment, Pair selectedRange) {
        Intrinsics.checkNotNullParameter(chartFragment, "this$0");
        // first and second hold boxed millisecond values and are read through Number to get the
        // longs.
        Object startMillis = selectedRange.first;
        Intrinsics.checkNotNullExpressionValue(startMillis, "selectedRange.first");
        Instant startInstant = Instant.ofEpochMilli(((Number) startMillis).longValue());
        Object endMillis = selectedRange.second;
        Intrinsics.checkNotNullExpressionValue(endMillis, "selectedRange.second");
        Instant endInstant = Instant.ofEpochMilli(((Number) endMillis).longValue());
        LocalDate startDate = LocalDate.from(startInstant.atZone(ZoneOffset.UTC));
        LocalDate endDate = LocalDate.from(endInstant.atZone(ZoneOffset.UTC));
        ExpenseViewModel viewModel = chartFragment.getViewModel();
        Intrinsics.checkNotNullExpressionValue(startDate, "startDate");
        Intrinsics.checkNotNullExpressionValue(endDate, "endDate");
        // Each selection observes a new LiveData with the view's lifecycle owner, the same owner the
        // fixed-range charts use.
        viewModel.spendingPatterns(startDate, endDate).observe(chartFragment.getViewLifecycleOwner(), new PickedRangeChartDataObserver(chartFragment));
    }

    /**
     * Builds one pie slice per SpendingPattern, sized by the absolute total and labelled with the
     * category name. For example, a total of -25.5 gives a slice of 25.5. Colours go into a
     * parallel list in the same order, so slice i gets the categoryColour of pattern i. The data
     * set's label is the title resource that ReportTabs.tabTitles maps to chartType; checkNotNull
     * throws if there is none. An empty list yields a data set with no entries.
     */
    public final PieDataSet buildChartData(List<SpendingPattern> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        Log.d(getTag(), "items... " + list);
        for (SpendingPattern spendingPattern : list) {
            entries.add(new PieEntry((float) Math.abs(spendingPattern.total), spendingPattern.categoryName));
            colors.add(Integer.valueOf(spendingPattern.categoryColour));
        }
        Integer title = ReportTabs.tabTitles.get(this.chartType);
        Intrinsics.checkNotNull(title);
        PieDataSet dataSet = new PieDataSet(entries, getString(title));
        dataSet.setColors(colors);
        return dataSet;
    }

    /**
     * The first call builds or fetches the activity-scoped view model; every later call returns
     * that same instance.
     */
    public final ExpenseViewModel getViewModel() {
        return (ExpenseViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, chartType stays 0, the today chart.
            this.chartType = arguments.getInt("chartType");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater parameter is not used; views are inflated through getLayoutInflater().
        View view = getLayoutInflater().inflate(R.layout.fragment_chart, container, false);
        int missingId = R.id.ad_view;
        // missingId tracks which id is being checked, so the exception names the view that is missing.
        AdView adView = (AdView) view.findViewById(R.id.ad_view);
        if (adView != null) {
            missingId = R.id.chart;
            PieChart pieChart = (PieChart) view.findViewById(R.id.chart);
            if (pieChart != null) {
                // The inflated root is cast to ConstraintLayout and becomes binding.root, which
                // this method returns.
                this.binding = new ChartViews((ConstraintLayout) view, adView, pieChart);
                // The description object is fetched, disabled and set back, which hides the
                // chart's description text.
                Description description = pieChart.getDescription();
                description.setEnabled(false);
                this.binding.pieChart.setDescription(description);
                // Slice labels are drawn in the platform black, resolved through the fragment's
                // context.
                this.binding.pieChart.setEntryLabelColor(requireContext().getColor(android.R.color.black));
                ConstraintLayout constraintLayout = this.binding.root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                return constraintLayout;
            }
        }
        // Reached only if ad_view or chart is missing; missingId then holds ad_view or chart respectively.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // The ad is destroyed while the binding is still set; the binding is then dropped before
        // super runs.
        this.binding.adView.destroy();
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // The ad pauses before the fragment does. onResume resumes it only after super, so the ad
        // runs between resume and pause.
        this.binding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.binding.adView.resume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LiveData liveData;
        Intrinsics.checkNotNullParameter(view, "view");
        // The picker opens only while the view is visible. Otherwise type 4
        // falls through to the quarter range.
        if (this.chartType == 4 && view.getVisibility() == View.VISIBLE) {
            MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
            // The picker opens preselected from the start of this month to today, both in UTC
            // milliseconds, the form onDateRangeSelected reads.
            pickerBuilder.setSelection(new Pair<>(MaterialDatePicker.thisMonthInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds()));
            MaterialDatePicker picker = pickerBuilder.build();
            // Pressing OK passes the selected pair to onDateRangeSelected, which starts observing
            // data for that range.
            picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair>) selection -> onDateRangeSelected(this, selection));
            picker.show(getChildFragmentManager(), "MaterialDateRangePicker");
        } else {
            int chartType = this.chartType;
            if (chartType != 0) {
                if (chartType != 1) {
                    if (chartType != 2) {
                        ExpenseViewModel viewModel = getViewModel();
                        kotlin.Pair quarterRange = viewModel.lastThreeMonthsRange();
                        liveData = viewModel.spendingPatterns((LocalDate) quarterRange.getFirst(), (LocalDate) quarterRange.getSecond());
                    } else {
                        ExpenseViewModel viewModel = getViewModel();
                        kotlin.Pair monthRange = viewModel.currentMonthRange();
                        liveData = viewModel.spendingPatterns((LocalDate) monthRange.getFirst(), (LocalDate) monthRange.getSecond());
                    }
                } else {
                    ExpenseViewModel viewModel = getViewModel();
                    kotlin.Pair weekRange = viewModel.weekRange();
                    liveData = viewModel.spendingPatterns((LocalDate) weekRange.getFirst(), (LocalDate) weekRange.getSecond());
                }
            } else {
                liveData = getViewModel().todaySpendingPatterns();
            }
            // The view's lifecycle owner stops delivery once the view is destroyed, which is when
            // binding becomes null.
            liveData.observe(getViewLifecycleOwner(), new ChartDataObserver(this));
        }
        AdView adView = this.binding.adView;
        // A fresh default AdRequest is built each time the view is created.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(requestBuilder.build());
    }

    public final void updateChart(PieDataSet dataSet) {
        // The whole pie data is replaced by the new set. A hole radius of 0 draws a full pie
        // instead of a ring, and invalidate makes the chart redraw.
        this.binding.pieChart.setData(new PieData(dataSet));
        this.binding.pieChart.setHoleRadius(0.0f);
        this.binding.pieChart.invalidate();
    }
}
