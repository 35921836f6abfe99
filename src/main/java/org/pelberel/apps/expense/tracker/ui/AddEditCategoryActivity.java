/*
 * Hosts the category editor screen and returns a result to the screen that started it. The
 * embedded fragment calls onDataChanged after a button press. That call stores whether a save
 * happened and closes the activity. finish then always reports RESULT_OK with a "dataChanged"
 * boolean extra, so leaving through the Up button also returns OK, with the flag still false.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.DataChangeListener;

public class AddEditCategoryActivity extends ActionBarActivity implements DataChangeListener {

    private boolean dataChanged;

    @Override
    public final void onDataChanged(final boolean dataChanged) {
        // Stored before finish is called so the result extra built there carries it.
        this.dataChanged = dataChanged;
        finish();
    }

    @Override
    public void finish() {
        // Overriding finish gives every exit path, the Up button and the fragment callback alike,
        // the same result intent.
        Intent intent = new Intent();
        intent.putExtra("dataChanged", dataChanged);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataChanged = false;
        setContentView(R.layout.activity_add_edit_category);
        a().a(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.a.a.c.a(1);
    }

    @Override
    protected void onStop() {
        com.a.a.c.a(3);
        super.onStop();
    }
}
