/*
 * Robolectric tests of the first-run setup. The app starts at the intro screen, and the tests step
 * through the intro, privacy and config screens with ActivityDriver's click, type and navigate. A
 * valid save is checked in the Account and Expense tables, the default shared preferences and the
 * destination. An invalid save is checked by the error on its field, by the Account table staying
 * empty and by the config screen staying shown.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On a first run, the setup screens create the accounts and the settings. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private ActivityDriver app;

    @Before
    public void startWithoutFirstRunPreference() {
        app = new ActivityDriver();
    }

    @Test
    public void savingTheConfigCreatesFourAccountsWithOpeningBalancesAndGoesHome() {
        assertEquals(R.id.setupIntroFragment, app.destination());
        app.click(R.id.intro_next_button);
        assertEquals(R.id.setupPrivacyFragment, app.destination());
        app.click(R.id.privacy_next_button);
        app.type(R.id.config_currency_dropdown, "Euro");
        // 12,34,567.89 groups two digits above the last three; its stored pattern is asserted
        // below as ##,##,##0.00.
        app.type(R.id.config_decimal_dropdown, "12,34,567.89");
        app.type(R.id.bank_balance_text, "1200.5");
        app.type(R.id.credit_balance_text, "-300");
        app.type(R.id.cash_balance_text, "45");
        app.click(R.id.config_save_button);

        ActivityDriver.waitUntil(() -> app.rows("SELECT id FROM Expense").size() == 4);
        // Each account is joined to its one opening expense: type 1 only for the credit card,
        // category 13 on all four, Default at 0.0, and Euro stored as EUR.
        assertEquals(List.of("1 Default 0 0.0 13 EUR", "2 Bank 0 1200.5 13 EUR",
                "3 Credit card 1 -300.0 13 EUR", "4 Cash 0 45.0 13 EUR"),
                app.rows("SELECT a.Account_id, a.Account_name, a.Account_type, e.amount, e.category_id, e.currency"
                        + " FROM Account a, Expense e WHERE e.account_id = a.Account_id ORDER BY a.Account_id"));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app.activity);
        assertFalse(preferences.getBoolean("firstRun", true));
        // The second account created, Bank, is remembered as the last account.
        assertEquals(2L, preferences.getLong("lastAccountId", -1));
        assertEquals("EUR", preferences.getString("currency_symbol", null));
        assertEquals("##,##,##0.00", preferences.getString("number_grouping_pattern", null));
        assertEquals(R.id.addExpenseFragment, app.destination());
        // The setup screens are off the back stack: Back cannot return to them.
        assertNull(app.nav().getPreviousBackStackEntry());
    }

    @Test
    public void anUnlistedCurrencyOrABalanceThatIsNoNumberShowsItsErrorAndCreatesNothing() {
        // Only the navigation runs under es-AR, so the config screen takes its starting currency
        // from that locale; finally restores the default even if navigate throws.
        Locale locale = Locale.getDefault();
        // The device's currency, the Argentine peso, is not in the list: the choice starts empty.
        Locale.setDefault(new Locale("es", "AR"));
        try {
            app.navigate(R.id.setupConfigFragment);
        } finally {
            Locale.setDefault(locale);
        }
        // A valid number format is typed, so the save stops at the empty currency.
        app.type(R.id.config_decimal_dropdown, "1234567.89");
        app.click(R.id.config_save_button);
        TextView currency = app.activity.findViewById(R.id.config_currency_dropdown);
        assertEquals(app.activity.getString(R.string.config_currency_empty), String.valueOf(currency.getError()));

        app.type(R.id.config_currency_dropdown, "Euro");
        app.type(R.id.cash_balance_text, "");
        app.click(R.id.config_save_button);
        TextView cash = app.activity.findViewById(R.id.cash_balance_text);
        assertEquals(app.activity.getString(R.string.amount_blank), String.valueOf(cash.getError()));
        // Neither rejected save wrote an account.
        assertEquals(List.of(), app.rows("SELECT Account_id FROM Account"));
        assertEquals(R.id.setupConfigFragment, app.destination());
    }

    @Test
    public void savingWithoutANumberFormatShowsTheErrorAndCreatesNothing() {
        // Starts directly at the config screen; saving with nothing entered must stop at the
        // number format.
        app.navigate(R.id.setupConfigFragment);
        app.click(R.id.config_save_button);

        TextInputLayout decimalLayout = app.activity.findViewById(R.id.config_decimal_layout);
        assertEquals(app.activity.getString(R.string.config_decimal_empty), decimalLayout.getError());
        assertEquals(List.of(), app.rows("SELECT Account_id FROM Account"));
        assertEquals(R.id.setupConfigFragment, app.destination());
    }
}
