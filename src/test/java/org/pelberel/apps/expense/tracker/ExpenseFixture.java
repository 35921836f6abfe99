package org.pelberel.apps.expense.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.data.Account;
import app.data.Category;
import app.data.Expense;
import app.data.ExpenseDao;
import app.data.ExpenseDetails;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import org.robolectric.Robolectric;

/**
 * Two accounts and two categories in the app's database, the current account set in the
 * preferences, and the waits the report and chart screens need while Room answers.
 */
final class ExpenseFixture {
    final ExpenseDao dao;
    final long accountId;
    final long otherAccountId;
    final long food;
    final long fuel;
    final LocalDate today = LocalDate.now();
    /** A day of this month other than today: the 1st, or the 2nd when today is the 1st. */
    final LocalDate otherDay = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.withDayOfMonth(1);

    ExpenseFixture() {
        ExpenseTrackerApplication app = ApplicationProvider.getApplicationContext();
        dao = app.database.expenseDao();
        accountId = call((scope, c) -> dao.insertAccount(new Account(0, null, 0, "Cash", "$"), c));
        otherAccountId = call((scope, c) -> dao.insertAccount(new Account(0, null, 0, "Bank", "$"), c));
        food = call((scope, c) -> dao.insertCategory(new Category(0, "Food", Color.RED), c));
        fuel = call((scope, c) -> dao.insertCategory(new Category(0, "Fuel", Color.BLUE), c));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("firstRun", false).putLong("lastAccountId", accountId).commit();
    }

    void add(long account, long category, LocalDate date, double amount, String description) {
        call((scope, c) -> dao.insertExpense(
                new Expense(account, category, description, date, amount, "$", 1), c));
    }

    List<ExpenseDetails> stored(LocalDate from, LocalDate to) {
        return call((scope, c) -> FlowKt.first(dao.getExpenseDetails(accountId, from, to), c));
    }

    /** Starts the app and picks a home menu item; returns the screen it opens. */
    static Fragment open(int menuItemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        if (!shadowOf(activity).clickMenuItem(menuItemId)) {
            throw new AssertionError("menu item not handled");
        }
        return current(activity);
    }

    static Fragment current(MainActivity activity) {
        idle();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Shows a pager's page and returns its fragment once its view exists. */
    static Fragment page(Fragment pager, ViewPager2 viewPager, int position) {
        viewPager.setCurrentItem(position, false);
        Fragment[] page = new Fragment[1];
        waitUntil(() -> (page[0] = pager.getChildFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null);
        return page[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
