/*
 * Draws the transactions of one reporting interval as a chart, or shows a "no transactions"
 * message when there are none. The interval type comes from the "for" argument: 1 today, 2 week, 3
 * month, 4 quarter, 5 custom search. onCreate loads the data with updateChartData, and
 * onCreateView puts the result of createChartView in a FrameLayout. For a custom search it shows
 * an interval selector dialog; each valid range picked there reloads the data and swaps the view
 * inside the container.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.achartengine.GraphicalView;
import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.IntervalListener;
import org.pelberel.apps.expense.tracker.models.Transaction;
import org.pelberel.apps.expense.tracker.util.ChartSeries;
import org.pelberel.apps.expense.tracker.util.DateUtils;

public class ChartFragment extends Fragment implements IntervalListener {

    /**
     * Set in onAttach, which runs before onCreate, so the repository lookup in onCreate can use
     * it.
     */
    private Context context;

    private List transactions;

    private org.achartengine.c.a renderer;

    private FrameLayout chartContainer;

    private int intervalType;

    private DatabaseHelper expenseRepository;

    private Calendar startDate;

    private Calendar endDate;

    private ChartSeries chartData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads transactions, chartData and renderer, so updateChartData must have run first. A null
     * or empty list gives a centred text view instead of a chart.
     */
    private View createChartView() {
        View chartView;
        if(transactions == null || transactions.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setTextAppearance(context, android.R.style.TextAppearance_Large);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTag("chartView");
            textView.setText(R.string.no_transactions);
            chartView = textView;
        } else {
            org.achartengine.a.b dataSet = new org.achartengine.a.b(chartData, renderer);
            GraphicalView graphicalView = new GraphicalView(context, dataSet);
            chartView = graphicalView;
            graphicalView.setTag("chartView");
        }
        return chartView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the today interval (1) is used.
        intervalType = args != null?args.getInt("for"):1;
        this.expenseRepository = DatabaseHelper.getInstance(context);
        if (5 == intervalType) {
        	// Reuses a dialog already registered under this tag, such as one restored after
        	// recreation, so that only one is shown; the listener is set on it either way.
        	IntervalSelectorFragment dialog = (IntervalSelectorFragment) getFragmentManager().findFragmentByTag("interval_selector");
        	if (dialog == null) {
        		dialog = new IntervalSelectorFragment();
        		dialog.show(getFragmentManager(), "interval_selector");
        	}
        	dialog.setListener(this);
        }  
        // For a custom search the dates are still null at this point, so this gives an empty list
        // and the message view until a range is chosen.
        updateChartData();
    }
    
    @Override
    public final void onIntervalSelected(final Calendar startDate, final Calendar endDate) {
    	// A range whose end comes before its start is rejected with a toast and changes nothing;
    	// equal dates are accepted.
    	if (endDate.before(startDate)) {
            Toast.makeText(context, R.string.invalid_search_interval, Toast.LENGTH_LONG).show();
    	} else {
            com.a.a.c.a("REPORT_SEARCH", 1);
    		this.startDate = startDate;
    		this.endDate = endDate;
    		updateChartData();
    		// The old view is removed before the new one is added, so the container holds a single
    		// chart view.
    		chartContainer.removeAllViews();
            chartContainer.addView(createChartView());
    	}
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartContainer = (FrameLayout)inflater.inflate(R.layout.fragment_chart, container, false);
        chartContainer.addView(createChartView());
        return chartContainer;
    }


    private void updateChartData() {
        // Each query is given today's date from DateUtils.today(); the header label starts as the
        // today text.
        int currentDate = DateUtils.today();
        int headerTextResId = R.string.today_label;
        // An interval code not listed here leaves transactions unchanged and keeps the today
        // label.
        switch (intervalType) {
            case 1:
                transactions = this.expenseRepository.getTodayTransactions(currentDate);
                break;
            case 2:
                transactions = this.expenseRepository.getWeekTransactions(currentDate);
                headerTextResId = R.string.week_label;
                break;
            case 3:
                transactions = this.expenseRepository.getMonthTransactions(currentDate);
                headerTextResId = R.string.month_label;
                break;
            case 4:
                transactions = this.expenseRepository.getQuarterTransactions(currentDate);
                headerTextResId = R.string.quarter_label;
                break;
            case 5:
            	if (this.startDate != null && this.endDate != null) {
                    transactions = this.expenseRepository.getTransactionsBetween(currentDate, this.startDate, this.endDate);
                } else {
                    transactions = Collections.emptyList();
                }
                headerTextResId = R.string.search_label;
                break;
            default:
                break;
        }
        this.renderer = new org.achartengine.c.a();
        this.renderer.h();
        this.renderer.m();
        // one series entry and one series renderer (with its colour) per transaction
        ChartSeries series = new ChartSeries(getString(headerTextResId));
        for (Transaction transaction : (List<Transaction>) transactions) {
            // For example, a transaction in category Food with amount 12.5 gives the label
            // "Food(12.5) ".
            String label = transaction.categoryName + "(" + transaction.amount + ") ";
            series.add(transaction.categoryName, transaction.amount, label);
            org.achartengine.c.b seriesRenderer = new org.achartengine.c.b();
            seriesRenderer.a(transaction.categoryColour);
            this.renderer.a(seriesRenderer);
        }
        this.chartData = series;
    }
}
