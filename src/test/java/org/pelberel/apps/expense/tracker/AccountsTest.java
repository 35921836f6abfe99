/*
 * Drives the account screens through ActivityDriver under Robolectric, then checks both the UI and
 * the Account and Expense rows. Setup stores preferences and inserts account 1 before the activity
 * starts, then opens the account list from the drawer. The first test adds an account and edits
 * it; the second saves an empty form.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account list, adding an account and editing it. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private ActivityDriver app;

    @Before
    public void openTheAccountList() {
        ExpenseTrackerApplication application = (ExpenseTrackerApplication) RuntimeEnvironment.getApplication();
        // commit writes at once, so the values are in place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("firstRun", false).putString("currency_symbol", "EUR").commit();
        // Account 1 is the default account, which the list leaves out.
        application.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Account (Account_id, Description, Account_type, Account_name, Default_currency) VALUES (?, ?, ?, ?, ?)",
                new Object[]{1, "Default account", 0, "Default", "EUR"});
        // Starts the activity only after the preferences and account 1 are stored.
        app = new ActivityDriver();
        app.openFromDrawer(R.id.accountListFragment);
    }

    @Test
    public void anAddedAccountIsListedAndEditingKeepsNameAndDescriptionApart() {
        app.click(R.id.add_account_button);
        app.type(R.id.account_name_input, "Savings");
        app.type(R.id.account_description_input, "Rainy day");
        app.type(R.id.account_type_input, app.activity.getString(R.string.expense_account_type));
        // The opening balance is stored as an expense of category 13, as the second assertion
        // checks.
        app.type(R.id.opening_balance_input, "150");
        app.click(R.id.account_save_button);

        // Id 2, because setup already took id 1.
        String account = "SELECT Account_name, Description, Account_type, Default_currency FROM Account WHERE Account_id = 2";
        // The row appears after the click returns, so the test waits for it before asserting.
        ActivityDriver.waitUntil(() -> !app.rows(account).isEmpty());
        // The expense account type is stored as 1.
        assertEquals(List.of("Savings Rainy day 1 EUR"), app.rows(account));
        assertEquals(List.of("150.0 13"), app.rows("SELECT amount, category_id FROM Expense WHERE account_id = 2"));
        // Saving returns to the account list.
        assertEquals(R.id.accountListFragment, app.destination());
        RecyclerView list = app.activity.findViewById(R.id.account_list_recycler_view);
        ActivityDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand makes the list create its rows, so getChildAt(0)
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Savings", ((TextView) list.getChildAt(0).findViewById(R.id.account_name_text)).getText().toString());

        list.getChildAt(0).findViewById(R.id.edit_account_button).performClick();
        ActivityDriver.idle();
        TextView name = app.activity.findViewById(R.id.account_name_input);
        // Waits for the stored values to reach the form, so loading cannot overwrite the edits
        // made next.
        ActivityDriver.waitUntil(() -> name.getText().toString().equals("Savings"));
        name.setText("Holiday");
        app.type(R.id.account_description_input, "Trips");
        app.click(R.id.account_save_button);

        // Type and currency stay 1 and EUR; name and description change, each in its own column.
        ActivityDriver.waitUntil(() -> app.rows(account).equals(List.of("Holiday Trips 1 EUR")));
        assertEquals(List.of("Holiday Trips 1 EUR"), app.rows(account));
    }

    @Test
    public void savingWithoutANameShowsTheErrorAndStoresNothing() {
        app.click(R.id.add_account_button);
        app.type(R.id.account_type_input, app.activity.getString(R.string.income_account_type));
        app.click(R.id.account_save_button);

        TextInputLayout nameLayout = app.activity.findViewById(R.id.account_name_layout);
        // An empty name puts this error on the layout instead of saving.
        assertEquals(app.activity.getString(R.string.account_name_blank), nameLayout.getError());
        // Only the account from setup exists, so nothing was stored.
        assertEquals(List.of("1"), app.rows("SELECT Account_id FROM Account"));
        // The form stays open.
        assertEquals(R.id.addAccountFragment, app.destination());
    }
}
