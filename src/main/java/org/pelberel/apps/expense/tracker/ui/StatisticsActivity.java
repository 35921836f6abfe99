/*
 * A tabbed screen with five period views of transactions, shown as charts or as report lists
 * depending on the "mode" extra. Hosted fragments report through onResult, and any RESULT_OK marks
 * data as changed. finish hands that flag back to the caller in a "dataChanged" extra. The
 * selected tab is saved under "selected_tab" and read back on recreation, and session start and
 * stop are reported to EventTracker in onStart and onStop.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.analytics.tracking.EventTracker;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;

public class StatisticsActivity extends ActionBarActivity implements ResultListener {
	private boolean showCharts;
	private boolean dataChanged;
	/**
	 * Each tab gets a TabListener for ChartFragment or ReportFragment, chosen by showCharts,
	 * carrying fragmentType as the period type.
	 */
	private void addTab(final int fragmentType, final int nameId) {
		final ActionBar bar = a();
		final android.support.v7.app.c tab = bar.c();
		tab.a( showCharts ? new TabListener(this, ChartFragment.class, fragmentType) :
			new TabListener(this, ReportFragment.class, fragmentType));
		tab.a(nameId);
		bar.a(tab);
	}
	@Override
	public final void onResult(final int tokenKey, final int result) {
		// Only a RESULT_OK marks data as changed. Other results, such as move counts, are
		// ignored.
		if(result == Activity.RESULT_OK) {
			dataChanged = true;
		}
	}
	@Override
	public void finish() {
		final Intent intent = new Intent();
		intent.putExtra("dataChanged", dataChanged);
		// The result code is RESULT_OK even when nothing changed; the caller must read the extra
		// to tell.
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		showCharts = intent.getBooleanExtra("mode", false);
		final ActionBar bar = a();
		// Tab navigation
		bar.b(ActionBar.NAVIGATION_MODE_TABS);
		bar.a(true);
		// Tabs are added in type order 1 to 5, so their positions run from 0 to 4.
		addTab(1, R.string.today_tab_heading);
		addTab(2, R.string.week_tab_heading);
		addTab(3, R.string.month_tab_heading);
		addTab(4, R.string.quarter_tab_heading);
		addTab(5, R.string.search_tab_heading);
		bar.a(savedInstanceState != null ?
				savedInstanceState.getInt("selected_tab")  : 0);
	}
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home: {
			// Leaving through finish ensures the dataChanged result is set before the activity
			// closes.
			finish();
		}
			break;
		default:{
			result = super.onOptionsItemSelected(item);
		}
		}
		return result;
	}
	@Override
	protected void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		final int active = a().d().a();
		state.putInt("selected_tab", active);
	}
	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.reportSession(1);
	}
	@Override
	protected void onStop() {
		EventTracker.reportSession(3);
		super.onStop();
	}
}
