/*
 * Drives the home form through its binding and checks what reaches the Expense table and the
 * balance and today labels. Setup clears the first-run flag and, through write, inserts account 1
 * and category Food (Id 20) with the DAO's suspend functions. Each test calls startHome only after
 * its own extra rows and preference changes, so they are in place when the activity starts.
 * Balances are compared with strings built from the default currency format, so the expectations
 * follow the device locale.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.List;

import app.accounts.AccountListAdapter;
import app.accounts.AccountSelectorDialogFragment;
import app.data.Account;
import app.data.Category;
import app.data.Expense;
import app.data.ExpenseDao;
import app.databinding.AddExpenseBindingBase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding an expense on the home screen; switching the current account. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * rows() prints the float amount through getDouble, so the amount reads as -25.0.
     */
    private static final String FOOD_ROWS = "SELECT account_id, amount, transaction_date FROM Expense WHERE category_id = 20";
    private final NumberFormat currency = NumberFormat.getCurrencyInstance();
    private SharedPreferences preferences;
    private ExpenseDao dao;
    private ActivityDriver app;
    private AddExpenseBindingBase form;

    @Before
    public void seedAnAccountAndACategory() {
        ExpenseTrackerApplication application = (ExpenseTrackerApplication) RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        preferences.edit().putBoolean("firstRun", false).commit();
        dao = application.database.expenseDao();
        // From Java the DAO's suspend functions take a Continuation as their last argument, and
        // write supplies it.
        write(c -> dao.insertAccount(new Account(1, "Wallet", 0, "Cash", "$"), c));
        write(c -> dao.insertCategory(new Category(20, "Food", 0), c));
    }

    @Test
    public void savingTheFormStoresASignedExpenseAndUpdatesTheTotals() {
        startHome();
        // A zero balance shows that the form has loaded its data before it is filled in.
        ActivityDriver.waitUntil(() -> balance().equals("Balance: " + currency.format(0.0)));

        // Passing false for filter sets the dropdown's text without opening its suggestion list.
        form.categoryDropdown.setText("Food", false);
        form.dateInput.performClick();
        ActivityDriver.idle();
        // The picker opens on the form's date (today); OK keeps it, also west of UTC.
        LocalDate today = LocalDate.now();
        ActivityDriver.westOfUtc(() -> homeFragments().findFragmentByTag("MaterialDatePicker")
                .requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick());
        form.amountInput.setText("25");
        form.saveButton.performClick();

        // A category other than 11 on an account of type 0 is stored negative.
        ActivityDriver.waitUntil(() -> balance().equals("Balance: " + currency.format(-25.0)));
        // The expected row is account 1, the amount signed -25.0, and today's date stored as ISO
        // text.
        assertEquals(List.of("1 -25.0 " + today), app.rows(FOOD_ROWS));
        assertEquals("Balance: " + currency.format(-25.0), balance());
        // The today label shows the day's spending unsigned, and the amount field is reset to 0.0
        // after the save.
        assertEquals("Today: " + currency.format(25.0), form.todayLabel.getText().toString());
        assertEquals("0.0", form.amountInput.getText().toString());
    }

    @Test
    public void savingWithoutAnAmountStoresNothingAndFlagsTheAmount() {
        startHome();
        // An adapter on the dropdown shows the categories have loaded before Food is chosen.
        ActivityDriver.waitUntil(() -> form.categoryDropdown.getAdapter() != null);

        form.categoryDropdown.setText("Food", false);
        form.amountInput.setText("");
        form.saveButton.performClick();
        ActivityDriver.idle();

        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of throwing.
        assertEquals(app.activity.getString(R.string.amount_blank), String.valueOf(form.amountLayout.getError()));
        assertTrue(app.rows(FOOD_ROWS).isEmpty());
    }

    @Test
    public void pickingAnotherAccountMakesItCurrent() {
        // Account 3 gets a 150.0 expense under category 13, so its balance reads 150 once it
        // becomes current.
        write(c -> dao.insertAccount(new Account(2, "Main bank", 0, "Bank", "$"), c));
        write(c -> dao.insertAccount(new Account(3, "Visa", 1, "Card", "$"), c));
        write(c -> dao.insertExpense(new Expense(3, 13, "Opening balance", LocalDate.now(), 150.0, "$", 2), c));
        // Account 2 is made current before home starts.
        preferences.edit().putLong("lastAccountId", 2).commit();
        startHome();
        ActivityDriver.waitUntil(() -> form.viewModel.accounts.getValue() != null);

        shadowOf(app.activity).clickMenuItem(R.id.select_account);
        ActivityDriver.idle();
        AccountSelectorDialogFragment selector =
                (AccountSelectorDialogFragment) homeFragments().findFragmentByTag("AccountSelectorDialog");
        RecyclerView list = selector.binding.accountsRecyclerView;
        // Account 1 and the current account 2 are left out.
        List<?> shown = ((AccountListAdapter) list.getAdapter()).getCurrentList();
        assertEquals(1, shown.size());
        assertEquals(3, ((Account) shown.get(0)).accountId);
        // Clicking the row must store account 3 as lastAccountId, update the balance and dismiss
        // the selector.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(3, preferences.getLong("lastAccountId", 0));
        ActivityDriver.waitUntil(() -> balance().equals("Balance: " + currency.format(150.0)));
        assertEquals("Balance: " + currency.format(150.0), balance());
        assertFalse(selector.isAdded());
    }

    private void startHome() {
        app = new ActivityDriver();
        // Home is the nav host's primary navigation fragment, and its binding gives the test
        // direct access to the form's views.
        form = ((AddExpenseFragment) homeFragments().getPrimaryNavigationFragment()).binding;
    }

    private FragmentManager homeFragments() {
        return ((NavHostFragment) app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager();
    }

    private String balance() {
        return form.balanceLabel.getText().toString();
    }

    /** Runs one of the DAO's suspending calls to its end. */
    private static void write(Function1<Continuation<Object>, Object> call) {
        try {
            // The lambda passes runBlocking's Continuation to the DAO call, so write returns only
            // once the call has finished. The cast adapts the generic type.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
