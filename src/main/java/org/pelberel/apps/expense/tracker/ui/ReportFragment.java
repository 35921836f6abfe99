/*
 * A list of the current account's transactions for one period, chosen by the "for" argument: 1
 * today, 2 week, 3 month, 4 quarter, 5 a user-chosen interval. onCreate reads the type and opens
 * the database, onCreateView attaches the selection controller, and onActivityCreated loads the
 * records and builds the adapter; for type 5 it also shows an interval picker whose answer reloads
 * the list. Tapping a row opens MainActivity for editing with request code 3. A dataChanged flag
 * returned from that screen reloads the list and is passed to the host as RESULT_OK when the
 * fragment pauses.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.analytics.tracking.EventTracker;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.adapters.SortedTransactionAdapter;
import org.pelberel.apps.expense.tracker.adapters.TransactionAdapter;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.IntervalListener;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;
import org.pelberel.apps.expense.tracker.session.DateUtils;

public class ReportFragment extends ListFragment
 implements AdapterView.OnItemClickListener ,IntervalListener {
	// Collects the keys of the given sparse array
	static Set getKeys(final LongSparseArray array) {
		// A HashSet, so key order is lost and an empty array gives an empty set.
		final Set keys = new HashSet();
		for (int i = 0; i < array.size(); i++) {
			Long key = array.keyAt(i);
			if (key != null) {
				keys.add(key);
			}
		}
		return keys;
	}
	TransactionAdapter adapter;
	private AdView adView;
	private Context context;
	DatabaseHelper database;
	private Calendar endDate;
	private ResultListener listener;
	List records;
	private int reportType;
	/**
	 * Created in onCreateView and released and set to null in onDestroyView, which is why other
	 * callers check it for null.
	 */
	ListSelectionController selectionMode;
	private boolean sortDescending = false;
	private Calendar startDate;
	LongSparseArray transactions;

	/**
	 * Set from the edit screen's result in onActivityResult and read in onPause to tell the host
	 * about changes.
	 */
	boolean dataChanged = false;
	
	
	/**
	 * Replaces records from the database for the current account; a reportType outside 1 to 5
	 * leaves records unchanged, which is null on the first call.
	 */
	final void loadRecords() {
		final int accountId = DateUtils.getCurrentAccountId();
		switch (reportType) {
		case 1: {
			records = database.getTodayTransactions(accountId);
		}
			break;
		case 2: {
			records = database.getWeekTransactions(accountId);
		}
			break;
		case 3: {
			records = database.getMonthTransactions(accountId);
		}
			break;
		case 4: {
			records = database.getQuarterTransactions(accountId);
		}
			break;
		case 5: {
			if (startDate != null && endDate != null) {
				records = database.getTransactions(accountId, startDate, endDate);
			} else {
				// Before an interval is picked, type 5 gets an empty list, so the adapter has
				// records to show while the picker is open.
				records = Collections.emptyList();
			}
		}
			break;
		default:
			break;
		}
	}
	@Override
	public final void onIntervalSelected(final Calendar start, final Calendar end) {
		// An end date before the start date is rejected and the current list stays; equal dates
		// are accepted because before is strict.
		if(end.before(start)) {
			Toast.makeText(context, R.string.invalid_search_interval, Toast.LENGTH_LONG).show();
		} else {
			EventTracker.logEvent("REPORT_SEARCH", 1);
			startDate = start;
			endDate = end;
			loadRecords();
			adapter.setRecords(records);
		}
	}
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// When the host activity does not implement ResultListener the cast throws, and
			// listener stays null, so onPause sends nothing.
			listener = (ResultListener) getActivity();
		} catch (ClassCastException e) {
			// Don't send notifications when no listener exists
		}
		if(5 == reportType) {
			// Looking the picker up by tag reuses one that survived a configuration change instead
			// of showing a second one; its listener is set again in both cases because this
			// fragment instance is new.
			IntervalSelectorFragment intervalSelector = (IntervalSelectorFragment) getFragmentManager().findFragmentByTag("interval_selector");
			if (intervalSelector == null) {
				intervalSelector = new IntervalSelectorFragment();
				intervalSelector.show(getFragmentManager(), "interval_selector");
			}
			intervalSelector.setListener(this);
		}
		setHasOptionsMenu(true);
		// Records must be loaded before the adapter is built, because the adapter is constructed
		// from them.
		loadRecords();
		adapter = new TransactionAdapter(records, context);
		getListView().setOnItemClickListener(this);
		
			// Init AdMob
			if (adView != null) {
				adView.a();
			}
			adView = new AdView(getActivity());
			adView.a(com.google.android.gms.ads.d.g);
			adView.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // Set ad unit id
			// The ad view is added as a list header before setListAdapter runs, which ListView on
			// older platform versions requires.
			getListView().addHeaderView(adView);
			adView.a(new com.google.android.gms.ads.c().a());

		setListAdapter(adapter);
	}
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null) {
			dataChanged = data.getBooleanExtra("dataChanged", false);
			// Only results from the edit screen started in onItemClick, request code 3, trigger a
			// reload; dataChanged is updated for any result that carries data.
			if(requestCode == 3 && dataChanged) {
				loadRecords();
				adapter.setRecords(records);
			}
		}
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		// Without arguments the type defaults to 1 (today); a bundle lacking "for" yields 0, which
		// loadRecords ignores.
		reportType = args != null ? args.getInt("for") : 1;
		context = getActivity();
		database = DatabaseHelper.getInstance(context);		
	}
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Clearing first keeps only this fragment's menu items in the menu.
		menu.clear();
		inflater.inflate(R.menu.report_fragment_menu, menu);
	}
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		// The host must be an ActionBarActivity for this cast to succeed.
		selectionMode = ListSelectionController.attach((ListView) view.findViewById(android.R.id.list), (ActionBarActivity) getActivity(), new SelectionCallback(this));
		selectionMode.restoreInstanceState(savedInstanceState);
		return view;
	}
	@Override
	public void onDestroy() {
		if(adView != null) {
			adView.a();
		}
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(selectionMode != null) {
			selectionMode.release();
			selectionMode = null;
		}
	}
	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent();
		intent.setClass(getActivity(), MainActivity.class);
		intent.putExtra("edit", true);
		// The adapter's row id is passed on as the transaction id to edit.
		intent.putExtra("Transaction_id", id);
		EventTracker.logEvent("REPORT_EDIT_TRANSACTION", 1);
		startActivityForResult(intent, 3);		
	}
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.sort_records:{
			// Each press flips the order and builds a new adapter over the same records: the first
			// press gives SortedTransactionAdapter, the second returns to TransactionAdapter.
			sortDescending = !sortDescending;
			if(sortDescending) {
				adapter = new SortedTransactionAdapter(records, context);
			} else {
				adapter = new TransactionAdapter(records, context);
			}
			getListView().setAdapter(adapter);
		}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	@Override
	public void onPause() {
		if(listener != null && dataChanged) {
			// A RESULT_OK tells the host that data changed. StatisticsActivity checks for
			// exactly RESULT_OK.
			listener.onResult(3, Activity.RESULT_OK);
		}
		super.onPause();
	}
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if(selectionMode != null) {
			// Stored so the selection state can be restored in onCreateView when the fragment is
			// recreated.
			selectionMode.saveInstanceState(outState);
		}
	}
}
