/*
 * Lists the stored accounts under an ad header and opens AddEditAccountActivity to add or edit
 * one. A row click passes its id as "account_id" with request code 8. The add-new menu item, or a
 * row whose id is -1, uses request code 7 with no id. When either request comes back OK with
 * "dataChanged" set to true, the accounts are queried again and pushed into the existing adapter.
 * The adapter, the list and the database handle are kept in fields, so they outlive a single
 * onActivityCreated call.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.d;

import java.util.List;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.adapters.AccountAdapter;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;

public class AccountFragment extends ListFragment implements AdapterView.OnItemClickListener {
	
	private AccountAdapter accountAdapter;
	private AdView adView;
	private DatabaseHelper database;
	private List accounts;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		database = DatabaseHelper.getInstance(getActivity());
		// The adapter is created only once, so a repeated onActivityCreated on the same instance
		// reuses it and its list instead of querying again.
		if (accountAdapter == null) {
			accounts = database.getAccounts(1L);
			accountAdapter = new AccountAdapter(getActivity(), accounts, false);
		}
		
		ListView listView = getListView();
		listView.setOnItemClickListener(this);
		
		// Any ad view left from an earlier call gets a() before a new one replaces it; onDestroy
		// does the same for the last one.
		if (null != adView) {
			adView.a();
		}
		// Add the ad view as the list header
		adView = new AdView(getActivity());
		adView.a(d.g);
		adView.a("ca-app-pub-0000000000000000/0000000000");
		// The ad header takes the first list position, so onItemClick works from the row id rather
		// than the position.
		listView.addHeaderView(adView);
		c adRequest = new c();
		adView.a(adRequest.a());

		listView.setAdapter(accountAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only codes 7 (add) and 8 (edit), the ones this fragment starts, are handled; any other
		// result is ignored.
		switch (requestCode) {
		case 7:
		case 8:
			if (resultCode == Activity.RESULT_OK && null != data && 
					data.getBooleanExtra("dataChanged", false)) {

				accounts = database.getAccounts(1L);
				accountAdapter.setAccounts(accounts);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.default_add_new_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.default_list_fragment, container, false);
		return view;
	}
	
	@Override
	public void onDestroy() {
		if (null != adView) {
			adView.a();
		}
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent addEditAccountIntent = new Intent();
		addEditAccountIntent.setClass(getActivity(), AddEditAccountActivity.class);
		// An id of -1 is treated as a request to add a new account, not to edit one.
		if (id == -1) {
			startActivityForResult(addEditAccountIntent, 7);
		} else {
			addEditAccountIntent.putExtra("account_id", id);
			startActivityForResult(addEditAccountIntent, 8);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Starts as true; only ids other than add_new are handed to the superclass, whose answer
		// is returned.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.add_new:
			Intent addAccountIntent = new Intent();
			addAccountIntent.setClass(getActivity(), AddEditAccountActivity.class);
			startActivityForResult(addAccountIntent, 7);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
