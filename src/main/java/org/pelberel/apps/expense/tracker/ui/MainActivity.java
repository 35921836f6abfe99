/*
 * Hosts either the drawer-driven main screens or, when started with "edit" true, a single
 * HomeFragment that edits one transaction. In edit mode onCreate stops before the drawer is built,
 * HomeFragment reports back through onResult, and finish always returns RESULT_OK with a
 * "dataChanged" extra for the caller to read. In normal mode the navigation drawer picks screens
 * by position through showFragment, which replaces the content frame and pushes each screen onto
 * the back stack. The current account id is saved as lastAccountId on destroy, and HomeFragment
 * restores it on its next start.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.analytics.agent.AnalyticsAgent;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;
import org.pelberel.apps.expense.tracker.session.DateUtils;

public class MainActivity extends ActionBarActivity implements ResultListener {
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    CharSequence originalTitle;
    /**
     * Updated by setTitle and shown on the action bar.
     */
    CharSequence currentTitle;
    private String[] drawerItems;
    private boolean editMode;
    private boolean dataChanged;
    boolean pendingNavigation;
    /**
     * When true, onPrepareOptionsMenu hides every menu item.
     */
    boolean hideMenu;

    @Override
    public final void onResult(int tokenKey, int result) {
        if (result == Activity.RESULT_OK) {
            if (tokenKey == 3) {
                dataChanged = true;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("dataChanged", dataChanged);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Every screen is added to the back stack, so a single entry means popping it would undo
        // the first replace; the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // A single fragment, go back to home screen
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        // Both values are forwarded as arguments to the edit-mode HomeFragment.
        editMode = intent.getBooleanExtra("edit", false);
        long transactionId = intent.getLongExtra("Transaction_id", -1);
        ActionBar bar = a();
        bar.a(true);
        if (editMode) {
            // On recreation the FragmentManager restores the edit form, so it is not added again.
            if (savedInstanceState != null) {
                return;
            }
            // Set the fragment and fragment arguments
            HomeFragment fragment = new HomeFragment();
            Bundle args = new Bundle();
            args.putBoolean("edit", editMode);
            args.putLong("Transaction_id", transactionId);
            fragment.setArguments(args);
            // Show the edit form in the content frame
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment).addToBackStack("")
                    .commit();
        } else {
            // On first start, configure default account and category
            final String firstRunKey = "firstRun";
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            // The flag defaults to true, so the setup dialog appears on every start until
            // something stores false; this class does not write it.
            if (prefs.getBoolean(firstRunKey, true)) {
                new SetupDialogFragment().show(
                        getSupportFragmentManager(),
                        "first_run_setup");
            }
            // Get the default title
            currentTitle = originalTitle = getTitle();
            // Generate the drawer items
            drawerItems = getResources().getStringArray(R.array.drawer_items_array);
            // set a custom shadow that overlays the main content when the drawer opens
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
            // set up the drawer's list view with items and click listener
            drawerList = (ListView) findViewById(R.id.left_drawer);
            drawerList.setAdapter(new ArrayAdapter(this,
                    R.layout.drawer_list_item, drawerItems));
            drawerList.setOnItemClickListener(new DrawerItemClickListener(this, (byte) 0));
            // Tells the main activity that no menu navigation is in progress yet
            pendingNavigation = false;
            // The unified hamburger/back icon in the action bar
            drawerToggle = new DrawerToggle(
                    this, this, drawerLayout);
            // Associate the unified button with the clicks on the drawer
            drawerLayout.setDrawerListener(drawerToggle);
            // On recreation the FragmentManager restores the last screen, so the home screen is
            // added only on the first creation.
            if (savedInstanceState == null) {
                showFragment(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the main screen saves the account; an edit session leaves the stored choice
        // untouched.
        if (!editMode) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putInt("lastAccountId", DateUtils.getCurrentAccountId());
            // commit writes synchronously, so the id is stored before destruction finishes.
            editor.commit();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In edit mode the up button finishes the activity, so the result still goes through
        // finish with its dataChanged flag.
        if (editMode && item.getItemId() == android.R.id.home) {
            // Very special case when in edit mode just finish the activity
            finish();
            return true;
        }
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!editMode) {
            // Only normal mode creates drawerToggle, so only it is synced.
            drawerToggle.syncState();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int menuSize = menu.size();
        for (int i = 0; i < menuSize; i++) {
            menu.getItem(i).setVisible(!hideMenu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is opened in onStart and its state is set again in onStop.
        AnalyticsAgent.startSession(this, "YOUR_ANALYTICS_API_KEY");
        AnalyticsAgent.enableReporting();
        AnalyticsAgent.setSessionState(1);
    }

    @Override
    protected void onStop() {
        AnalyticsAgent.setSessionState(3);
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Records the new title and shows it on the action bar.
        currentTitle = title;
        a().a(currentTitle);
    }

    /**
     * Positions 0 to 4 choose home, accounts, categories, help and about; any other position
     * returns without changing anything. The same position indexes drawerItems for the title and
     * the checked row, so the drawer array must list the screens in this order.
     */
    final void showFragment(int atPosition) {
        if (pendingNavigation) {
            pendingNavigation = false;
        }
        Fragment fragment = null;
        switch (atPosition) {
            case 0:
                // Set the fragment and fragment arguments
                fragment = new HomeFragment();
                // An empty Bundle is required because HomeFragment reads its arguments without a
                // null check, and "edit" then defaults to false.
                Bundle args = new Bundle();
                fragment.setArguments(args);
                break;
            case 1:
                fragment = new AccountFragment();
                break;
            case 2:
                fragment = new CategoryFragment();
                break;
            case 3:
                fragment = new HelpFragment();
                break;
            case 4:
                fragment = new AboutFragment();
                break;
            default:
                return;
        }
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack("");
        transaction.commit();
        // Highlight the selected item, update the title and close the drawer
        drawerList.setItemChecked(atPosition, true);
        setTitle(drawerItems[atPosition]);
        drawerLayout.closeDrawer(drawerList);
    }
}
