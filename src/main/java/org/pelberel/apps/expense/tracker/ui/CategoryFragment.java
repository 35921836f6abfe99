/*
 * Shows every stored category in a list with an ad header. The user can open a row for editing,
 * add a category from the options menu, or check several rows for deletion in an action mode. The
 * edit and add screens are started for a result with request codes 5 and 4. On RESULT_OK the
 * category list is reloaded from the database and passed to the shared adapter. Checked-row state
 * is held in a ListSelectionController, which is created once and saved and restored through the
 * instance-state bundle.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.adapters.CategoryAdapter;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;

public class CategoryFragment extends ListFragment implements AdapterView.OnItemClickListener {

    DatabaseHelper expenseRepository;

    CategoryAdapter adapter;

    List items;

    List categories;

    ListSelectionController actionModeHelper;

    private AdView adView;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        expenseRepository = DatabaseHelper.getInstance(getActivity());
        // Load the categories and create the adapter only once
        if(adapter == null) {
            categories = expenseRepository.getCategories();
            adapter = new CategoryAdapter(getActivity(), categories, true);
        }
        ListView listView = getListView();
        listView.setOnItemClickListener(this);
        // Multiple choice lets several rows be checked at once for the delete action mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setHasOptionsMenu(true);
        if (adView != null) {
            adView.a();
        }
        adView = new AdView(getActivity());
        adView.a(com.google.android.gms.ads.d.g);
        adView.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(adView);
        adView.a(new com.google.android.gms.ads.c().a());
        listView.setAdapter(adapter);  
        // Created only once, so a repeated onActivityCreated does not attach a second controller
        // to the list.
        if (actionModeHelper == null) {
        	actionModeHelper = ListSelectionController.attach(getListView(), (ActionBarActivity)getActivity(), new ActionModeCallback());
        }
        // Restores the checked rows after recreation; this must come after the controller is
        // created above.
        if (savedInstanceState != null) {
        	actionModeHelper.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.default_list_fragment, container, false);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	// Code 5 comes from onItemClick (edit) and code 4 from the add_new menu item. Any other
    	// code is ignored, and a result other than OK leaves the list as it is.
    	switch (requestCode) {
    	case 5:
			if (resultCode == Activity.RESULT_OK) {
                entitySaved();
			}
    		break;
    	case 4:
    		if (resultCode == Activity.RESULT_OK) {
                entityAdded();
			}
    		break;
		default:
			break;
    	}
    
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.category_add_new_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    
    @Override
    public void onDestroy() {
        if(adView != null) {
            adView.a();
        }        
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long itemId) {
       // itemId is the adapter's id for the row; it is sent as category_id, which puts
       // AddEditCategoryFragment into edit mode.
       Intent intent = new Intent();
       intent.setClass(getActivity(), AddEditCategoryActivity.class);
       intent.putExtra("category_id", itemId);
       startActivityForResult(intent, 5);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        boolean handled = false;
        switch (itemId) {
            case R.id.add_new:
            	Intent intent = new Intent();
                intent.setClass(getActivity(), AddEditCategoryActivity.class);
                // No category_id extra is added here, so the editor opens in add mode.
                startActivityForResult(intent, 4);
            	handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// The controller is null until onActivityCreated has run, and in that case no selection is
    	// saved.
    	if (actionModeHelper != null) {
    		actionModeHelper.saveInstanceState(outState);
    	}
    }

    /**
     * Each of the three refresh helpers reloads the full list instead of patching the adapter, so
     * an add, an edit and a delete look the same to the adapter.
     */
    private void entityAdded() {
    	categories = expenseRepository.getCategories();
    	adapter.setCategories(this.categories);
    }
    
    private void entityDeleted() {
    	categories = expenseRepository.getCategories();
    	adapter.setCategories(this.categories);
    }
    
    private void entitySaved() {
    	categories = expenseRepository.getCategories();
    	adapter.setCategories(this.categories);
    }
  
    
    /**
     * Drives the contextual bar opened through ListSelectionController: delete and cancel both end
     * the mode, and cleanup runs in onDestroyActionMode.
     */
    private class ActionModeCallback implements ActionMode.Callback {
  	  
        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_category_menu, menu);
            // Returning true lets the mode start with the inflated menu.
            return true;
        }

        public void onDestroyActionMode(final ActionMode mode) {
            actionModeHelper.unsetCheckedItems();
            if (actionModeHelper.isAnyItemChecked()) {
                entityDeleted();
            }
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    // The checked rows are marked before the mode is finished, because finishing
                    // triggers onDestroyActionMode.
                    actionModeHelper.setItemsToBeDeleted();
                    mode.finish();
                    break;
                case R.id.menu_cancel:
                    mode.finish();
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false reports that the menu was not changed.
			return false;
		}
    }
}
