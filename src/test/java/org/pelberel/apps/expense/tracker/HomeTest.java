package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 4: adding an expense on the home screen and switching the current account. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final NumberFormat currency = NumberFormat.getCurrencyInstance();
    private SharedPreferences preferences;
    private ExpenseDao dao;
    private MainActivity activity;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        preferences.edit().putBoolean("firstRun", false).commit();
        dao = ((ExpenseTrackerApplication) application).database.expenseDao();
        write(c -> dao.insertAccount(new Account(1, "Wallet", 0, "Cash", "$"), c));
        write(c -> dao.insertCategory(new Category(1, "Food", 0), c));
    }

    @Test
    public void savingTheFormStoresASignedExpenseAndUpdatesTheTotals() {
        AddExpenseBindingBase form = startHome();
        waitUntil(() -> form.titleLabel.getText().toString().equals("Balance: " + currency.format(0.0)));

        form.categoryDropdown.setText("Food", false);
        form.amountInput.performClick();
        idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) homeFragments().findFragmentByTag("MaterialDatePicker");
        picker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        form.nameInput.setText("25");
        form.saveButton.performClick();

        // A category other than 11 on an account of type 0 is stored negative.
        waitUntil(() -> form.titleLabel.getText().toString().equals("Balance: " + currency.format(-25.0)));
        assertEquals("Today: " + currency.format(25.0), form.balanceLabel.getText().toString());
        assertEquals(1, todaysRows().size());
        assertEquals(-25.0, (Double) write(c -> dao.getAccountBalance(1, c)), 0.0);
        assertEquals("0.0", form.nameInput.getText().toString());
    }

    @Test
    public void savingWithoutAnAmountStoresNothingAndFlagsTheAmount() {
        AddExpenseBindingBase form = startHome();
        waitUntil(() -> form.categoryDropdown.getAdapter() != null);

        form.categoryDropdown.setText("Food", false);
        form.nameInput.setText("");
        form.saveButton.performClick();
        idle();

        assertEquals(activity.getString(R.string.amount_blank), form.amountLayout.getError().toString());
        assertTrue(todaysRows().isEmpty());
    }

    @Test
    public void pickingAnAccountMakesItCurrent() {
        write(c -> dao.insertAccount(new Account(2, "Main bank", 0, "Bank", "$"), c));
        write(c -> dao.insertAccount(new Account(3, "Visa", 1, "Card", "$"), c));
        write(c -> dao.insertExpense(new Expense(3, 13, "Opening balance", LocalDate.now(), 150.0, "$", 2), c));
        preferences.edit().putLong("lastAccountId", 2).commit();
        AddExpenseBindingBase form = startHome();
        waitUntil(() -> form.viewModel.accounts.getValue() != null && form.viewModel.accounts.getValue().size() == 3);

        shadowOf(activity).clickMenuItem(R.id.select_account);
        idle();
        AccountSelectorDialogFragment selector =
                (AccountSelectorDialogFragment) homeFragments().findFragmentByTag("AccountSelectorDialog");
        RecyclerView list = selector.binding.accountsRecyclerView;
        List<?> shown = ((AccountListAdapter) list.getAdapter()).getCurrentList();
        assertEquals(1, shown.size());
        assertEquals(3, ((Account) shown.get(0)).accountId);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(3, preferences.getLong("lastAccountId", 0));
        waitUntil(() -> form.titleLabel.getText().toString().equals("Balance: " + currency.format(150.0)));
        assertTrue(selector.getDialog() == null || !selector.getDialog().isShowing());
    }

    private AddExpenseBindingBase startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment home = homeFragments().getPrimaryNavigationFragment();
        return ((AddExpenseFragment) home).binding;
    }

    private FragmentManager homeFragments() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager();
    }

    private List<?> todaysRows() {
        LocalDate today = LocalDate.now();
        return (List<?>) write(c -> FlowKt.first(dao.getExpenseDetails(1, today, today), c));
    }

    /** Runs one DAO call to its end. */
    private static Object write(Function1<Continuation<Object>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room answers on its own threads: lets the main looper run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
