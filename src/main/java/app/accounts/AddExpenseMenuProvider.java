/*
 * Builds the options menu of the expense-entry fragment and routes each chosen item. onCreateMenu
 * inflates the menu resource, and onMenuItemSelected then matches the item id against it. Four of
 * the ids show a dialog fragment on the fragment's parent fragment manager, and two navigate along
 * an action through the fragment's nav controller.
 */
package app.accounts;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import org.pelberel.apps.expense.tracker.AddExpenseFragment;
import org.pelberel.apps.expense.tracker.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddExpenseMenuProvider implements MenuProvider {
    public final AddExpenseFragment fragment;

    public AddExpenseMenuProvider(AddExpenseFragment addExpenseFragment) {
        this.fragment = addExpenseFragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.add_expense_menu, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Starts true and drops to false only for ids this menu does not own, so the host can
        // offer those items to other menu providers.
        boolean handled = true;
        if (menuItem.getItemId() == R.id.select_account) {
            AddExpenseFragment addExpenseFragment = this.fragment;
            // Each dialog is shown with its own tag, which lets the fragment manager tell the
            // shown dialogs apart and find them again later.
            new AccountSelectorDialogFragment().show(addExpenseFragment.getParentFragmentManager(), "AccountSelectorDialog");
        } else if (menuItem.getItemId() == R.id.menu_action_report) {
            // Report and chart are reached through the nav controller rather than shown as
            // dialogs, so they become entries on the navigation back stack.
            NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_addExpenseFragment_to_reportPagerFragment));
        } else if (menuItem.getItemId() == R.id.menu_action_chart) {
            NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_addExpenseFragment_to_chartPagerFragment));
        } else if (menuItem.getItemId() == R.id.menu_action_transfer) {
            AddExpenseFragment addExpenseFragment = this.fragment;
            new FundTransferDialogFragment().show(addExpenseFragment.getParentFragmentManager(), "FundTransferFragment");
        } else if (menuItem.getItemId() == R.id.menu_action_import) {
            AddExpenseFragment addExpenseFragment = this.fragment;
            new ImportFragment().show(addExpenseFragment.getParentFragmentManager(), "ImportFragment");
        } else if (menuItem.getItemId() == R.id.menu_action_export) {
            AddExpenseFragment addExpenseFragment = this.fragment;
            new ExportDialogFragment().show(addExpenseFragment.getParentFragmentManager(), "ExportFragment");
        } else {
            handled = false;
        }
        return handled;
    }
}
