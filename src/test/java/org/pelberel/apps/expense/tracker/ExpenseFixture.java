package org.pelberel.apps.expense.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewpager2.widget.ViewPager2;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

/** The accounts, categories and expenses the report and chart tests start from. */
final class ExpenseFixture {
    static final int CASH = 2;
    static final int BANK = 3;
    static final int FOOD = 20;
    static final int FUEL = 21;
    static final LocalDate TODAY = LocalDate.now();
    /** A day of this month outside this week: the 1st, or the last day when the week holds the 1st. */
    static final LocalDate OTHER_DAY = TODAY.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
            .isAfter(TODAY.withDayOfMonth(1)) ? TODAY.withDayOfMonth(1) : TODAY.withDayOfMonth(TODAY.lengthOfMonth());

    /**
     * Seeds accounts Cash (current) and Bank, categories Food (red) and Fuel (blue) and the given
     * expenses, each {account, category, date, amount, description}.
     */
    static void seed(Object[]... expenses) {
        ExpenseTrackerApplication application = (ExpenseTrackerApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("firstRun", false).putLong("lastAccountId", CASH).commit();
        SupportSQLiteDatabase db = application.database.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO Account (Account_id, Account_type, Account_name, Default_currency) VALUES (?, 0, ?, ?), (?, 0, ?, ?)",
                new Object[]{CASH, "Cash", "$", BANK, "Bank", "$"});
        db.execSQL("INSERT INTO Category (Id, Name, Colour) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[]{FOOD, "Food", Color.RED, FUEL, "Fuel", Color.BLUE});
        for (Object[] expense : expenses) {
            db.execSQL("INSERT INTO Expense (account_id, category_id, transaction_date, amount, description, currency, state, type)"
                    + " VALUES (?, ?, ?, ?, ?, ?, 0, 1)", new Object[]{expense[0], expense[1], expense[2].toString(), expense[3], expense[4], "$"});
        }
    }

    /** Picks a home menu item and returns the screen it opens. */
    static Fragment open(ActivityDriver app, int menuItemId) {
        if (!shadowOf(app.activity).clickMenuItem(menuItemId)) {
            throw new AssertionError("menu item not handled");
        }
        return screen(app);
    }

    static Fragment screen(ActivityDriver app) {
        ActivityDriver.idle();
        return ((NavHostFragment) app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Shows a pager's page and returns its fragment once its view exists. */
    static Fragment page(Fragment pager, ViewPager2 viewPager, int position) {
        viewPager.setCurrentItem(position, false);
        Fragment[] page = new Fragment[1];
        ActivityDriver.waitUntil(() -> (page[0] = pager.getChildFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null);
        return page[0];
    }
}
