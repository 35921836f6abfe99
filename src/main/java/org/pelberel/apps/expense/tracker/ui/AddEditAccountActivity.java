/*
 * Hosts the account editor and reports its outcome to the caller. Every finish, whether it comes
 * from the fragment's onDataChanged, the home button or back, sets RESULT_OK with a "dataChanged"
 * extra. That extra is false unless onDataChanged passed true. onStart and onDestroy call
 * com.a.a.c.a with 1 and 3.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.DataChangeListener;

public class AddEditAccountActivity extends ActionBarActivity implements
		DataChangeListener {
	
	private boolean dataChanged;

	@Override
	public final void onDataChanged(boolean changed) {
		// Stored before finish so that the overridden finish puts it into the result intent.
		dataChanged = changed;
		finish();
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("dataChanged", dataChanged);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_account);
		a().a(true);
	}

	@Override
	protected void onDestroy() {
		com.a.a.c.a(3);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (android.R.id.home == item.getItemId()) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {

		super.onStart();
		com.a.a.c.a(1);
	}
}
