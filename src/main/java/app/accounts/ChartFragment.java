package app.accounts;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.data.SpendingPattern;
import app.databinding.ReportViews;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.pelberel.apps.expense.tracker.R;

/**
 * Pie chart of spending per category for one report tab. chartType comes from the arguments and
 * selects both the date range and the label.
 */
public final class ChartFragment extends androidx.fragment.app.o_2 {
    public static final int DEFAULT_INDEX = 0;

    public ReportViews binding;
    /**
     * In T: 0 shows all time, 1 and 2 show the month range, 4 opens the range picker when the view
     * is visible, and any other value shows the year range.
     */
    public int chartType;
    public final androidx.lifecycle.s0_2 viewModel = (androidx.lifecycle.s0_2) androidx.fragment.app.w0.a(this,
            i6.q_2.a(ExpenseViewModel2.class), new ChartFragment$StoreProvider(this),
            new ChartFragment$ExtrasProvider(this), new ChartFragment$FactoryProvider(this));

    /**
     * The picker's pair holds epoch milliseconds. Both ends are converted to dates in the device's
     * default zone.
     */
    public static final void onViewCreated$lambda$7(ChartFragment chartFragment, m0.c_2 selectedRange) {
        i6.i_2.g(chartFragment, "this$0");
        Object obj = selectedRange.a;
        i6.i_2.f(obj, "selectedRange.first");
        Instant ofEpochMilli = Instant.ofEpochMilli(((Number) obj).longValue());
        Object obj2 = selectedRange.b;
        i6.i_2.f(obj2, "selectedRange.second");
        Instant ofEpochMilli2 = Instant.ofEpochMilli(((Number) obj2).longValue());
        LocalDate from = LocalDate.from(ofEpochMilli.atZone(ZoneId.systemDefault()));
        LocalDate from2 = LocalDate.from(ofEpochMilli2.atZone(ZoneId.systemDefault()));
        ExpenseViewModel2 viewModel2 = chartFragment.getViewModel();
        i6.i_2.f(from, "startDate");
        i6.i_2.f(from2, "endDate");
        // Each selection observes a new LiveData with the view owner x(), the same owner the
        // fixed-range charts use.
        viewModel2.getSpendingPatternsBetween(from, from2).e(chartFragment.x(), new ChartDataObserverAlt(chartFragment));
    }

    /**
     * Entries and colours are built in the same order, so each colour matches its category. An
     * empty list gives an empty data set.
     */
    public final r2.g_2 buildChartData(List<SpendingPattern> list) {
        ArrayList<r2.h_2> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        Log.d(H, "items... " + list);
        for (SpendingPattern spendingPattern : list) {
            // Plotted by magnitude, so a total of -40.0 draws as a 40.0 slice.
            arrayList.add(new r2.h_2((float) Math.abs(spendingPattern.total), spendingPattern.categoryName));
            arrayList2.add(Integer.valueOf(spendingPattern.categoryColour));
        }
        ReportTabs tabs = ReportTabs.INSTANCE;
        // tabTitles must have an entry for chartType; its value is the string resource used as the
        // data-set label.
        Object title = ReportTabs.tabTitles.get(this.chartType);
        i6.i_2.c(title);
        r2.g_2 dataSet = new r2.g_2(arrayList, t(((Number) title).intValue()));
        dataSet.a = arrayList2;
        return dataSet;
    }

    public final ExpenseViewModel2 getViewModel() {
        return (ExpenseViewModel2) this.viewModel.getValue();
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        BaseBundle arguments = o;
        if (arguments != null) {
            // Without arguments, chartType stays 0, the all-time chart.
            this.chartType = arguments.getInt("chartType");
        }
    }

    @Override
    public final View H(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i6.i_2.g(layoutInflater, "inflater");
        // The inflater parameter is not used; views are inflated through m().
        View inflate = m().inflate(R.layout.fragment_chart, viewGroup, false);
        int i = R.id.ad_view;
        // i tracks which id is being checked, so the exception names the view that is missing.
        AdView adView = (AdView) androidx.lifecycle.l_2.f(inflate, R.id.ad_view);
        if (adView != null) {
            i = R.id.chart;
            PieChart pieChart = (PieChart) androidx.lifecycle.l_2.f(inflate, R.id.chart);
            if (pieChart != null) {
                this.binding = new ReportViews((ConstraintLayout) inflate, adView, pieChart);
                q2.c_2 description = pieChart.getDescription();
                // Turns off the chart's description label.
                description.a = false;
                this.binding.pieChart.setDescription(description);
                this.binding.pieChart.setEntryLabelColor(a0().getColor(android.R.color.black));
                ConstraintLayout constraintLayout = this.binding.root;
                i6.i_2.f(constraintLayout, "binding.root");
                return constraintLayout;
            }
        }
        // Reached only if ad_view or chart is missing; i then holds ad_view or chart respectively.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void J() {
        // The ad is destroyed before binding is cleared, because binding is needed to reach it.
        this.binding.adView.a();
        this.binding = null;
        this.M = true;
    }

    @Override
    public final void N() {
        this.binding.adView.c();
        this.M = true;
    }

    @Override
    public final void P() {
        this.M = true;
        this.binding.adView.d();
    }

    @Override
    public final void T(View view, Bundle bundle) {
        LiveData liveData;
        i6.i_2.g(view, "view");
        // The picker opens only while the view is visible (0 is View.VISIBLE). Otherwise type 4
        // falls through to the year range.
        if (this.chartType == 4 && view.getVisibility() == 0) {
            com.google.android.material.datepicker.r_2.d_2 pickerBuilder = new com.google.android.material.datepicker.r_2.d_2<>(new com.google.android.material.datepicker.e0_2());
            pickerBuilder.d = new m0.c_2<>(com.google.android.material.datepicker.w_2.r().o,
                    com.google.android.material.datepicker.r_2.s0());
            com.google.android.material.datepicker.r_2 picker = pickerBuilder.a();
            picker.m0((com.google.android.material.datepicker.u_2<m0.c_2>) selection -> onViewCreated$lambda$7(this, selection));
            picker.l0(i(), "MaterialDateRangePicker");
        } else {
            int i = this.chartType;
            // Types 1 and 2 both use the month range.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        ExpenseViewModel2 viewModel2 = getViewModel();
                        y5.d_2 yearRange = viewModel2.getYearRange();
                        liveData = viewModel2.getSpendingPatternsBetween((LocalDate) yearRange.j, (LocalDate) yearRange.k);
                    } else {
                        ExpenseViewModel2 viewModel3 = getViewModel();
                        y5.d_2 monthRange = viewModel3.getMonthRange();
                        liveData = viewModel3.getSpendingPatternsBetween((LocalDate) monthRange.j, (LocalDate) monthRange.k);
                    }
                } else {
                    ExpenseViewModel2 viewModel4 = getViewModel();
                    y5.d_2 monthRange2 = viewModel4.getMonthRange();
                    liveData = viewModel4.getSpendingPatternsBetween((LocalDate) monthRange2.j, (LocalDate) monthRange2.k);
                }
            } else {
                liveData = getViewModel().getAllSpendingPatterns();
            }
            liveData.e(x(), new ChartDataObserver(this));
        }
        // An ad is requested on every view creation, whatever the chart type.
        z2.h_2 adView = this.binding.adView;
        z2.e_2.a_2 requestBuilder = new z2.e_2.a_2();
        adView.b(new z2.e_2(requestBuilder));
    }

    public final void updateChart(r2.g_2 dataSet) {
        this.binding.pieChart.setData(new r2.f_2(dataSet));
        // A hole radius of 0 draws a full pie rather than a ring.
        this.binding.pieChart.setHoleRadius(0.0f);
        // Forces a redraw with the new data.
        this.binding.pieChart.invalidate();
    }
}
