/*
 * Robolectric tests of the report screen. openTheReports seeds three expenses and opens the report
 * pager before every test. The helper tab reaches one report page, row waits until that page's
 * first list row is bound, and descriptions reads each shown row. Tests either drive the UI or
 * call updateExpenseCoroutine directly. They then wait with ActivityDriver.waitUntil until the
 * database (read as text through app.rows) or the shown row agrees, and assert the same condition.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.BANK;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.CASH;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.FOOD;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.FUEL;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.OTHER_DAY;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.TODAY;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ExpenseAdapter;
import app.accounts.ReportFragment;
import app.accounts.UpdateExpenseCoroutineKt;
import app.data.Expense;

import java.text.NumberFormat;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reports by period; editing and deleting an expense from a report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Amount of the seeded lunch row; app.rows gives each value as text, so the seed's -12.5 reads
     * back as "-12.5" and a saved 20 as "-20.0".
     */
    private static final String LUNCH = "SELECT amount FROM Expense WHERE description = ?";
    private ActivityDriver app;

    @Before
    public void openTheReports() {
        // Only lunch pairs CASH with TODAY: elsewhere shares the day but is on BANK, and fuel
        // shares CASH but is on OTHER_DAY; the tab assertions depend on exactly this split.
        ExpenseFixture.seed(new Object[]{CASH, FOOD, TODAY, -12.5, "lunch"},
                new Object[]{CASH, FUEL, OTHER_DAY, -40, "fuel"},
                new Object[]{BANK, FOOD, TODAY, -99, "elsewhere"});
        app = new ActivityDriver();
        ExpenseFixture.open(app, R.id.menu_action_report);
    }

    @Test
    public void todayAndMonthTabsListTheCurrentAccountsExpensesOfTheirPeriod() {
        // Tab 0 shows only lunch. Tab 2 adds fuel, so OTHER_DAY must fall in the current month.
        // Elsewhere never shows, being on BANK.
        assertEquals(List.of("lunch"), descriptions(tab(0)));
        List<String> month = descriptions(tab(2));
        month.sort(null);
        assertEquals(List.of("fuel", "lunch"), month);
    }

    @Test
    public void savingAnEditedAmountUpdatesTheRowAndTheDatabase() {
        EditExpenseFragment editor = openEditor();
        // The amount is typed without a sign, yet the database must then hold -20.0: the editor
        // keeps the expense negative.
        editor.binding.amountText.setText("20");
        editor.binding.saveButton.performClick();

        ActivityDriver.waitUntil(() -> app.rows(LUNCH, "lunch").equals(List.of("-20.0")));
        assertEquals(List.of("-20.0"), app.rows(LUNCH, "lunch"));
        assertEquals(R.id.reportPagerFragment, app.destination());
        String shown = NumberFormat.getCurrencyInstance().format(20);
        ReportFragment today = tab(0);
        // row(today) is looked up again on each poll, since the holder at position 0 can be
        // replaced when the row is redrawn.
        ActivityDriver.waitUntil(() -> shown.equals(row(today).binding.expenseAmountText.getText().toString()));
        assertEquals(shown, row(today).binding.expenseAmountText.getText().toString());
    }

    @Test
    public void aShownRowIsRedrawnWhenItsExpenseChanges() throws InterruptedException {
        ReportFragment today = tab(0);
        // Waits for the row before changing the expense, so the test covers redrawing a row
        // already on screen.
        row(today);
        long id = Long.parseLong(app.rows("SELECT id FROM Expense WHERE description = ?", "lunch").get(0));
        Expense edited = new Expense(id, CASH, FOOD, "lunch", TODAY, -20, "$", 0, 1);
        // Writes through the report's view model outside the editor, blocking until the coroutine
        // returns; the shown row must then change by itself.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UpdateExpenseCoroutineKt.updateExpenseCoroutine(today.getViewModel(), edited, continuation));

        String shown = NumberFormat.getCurrencyInstance().format(20);
        ActivityDriver.waitUntil(() -> shown.equals(row(today).binding.expenseAmountText.getText().toString()));
        assertEquals(shown, row(today).binding.expenseAmountText.getText().toString());
    }

    @Test
    public void aPickedRangeListsTheExpensesOfItsDaysWestOfUtc() {
        ReportFragment picked = tab(4);
        // The picker hands over the UTC midnights of the days picked.
        long today = TODAY.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // In any zone west of UTC, TODAY's UTC midnight is still the previous local evening, so
        // lunch is listed only if the picked millis are read as UTC dates.
        ActivityDriver.westOfUtc(() -> ReportFragment.onDateRangeSelected(picked, new Pair<>(today, today)));

        assertEquals(List.of("lunch"), descriptions(picked));
    }

    @Test
    public void savingAnUntouchedEditKeepsAnAmountOfThousandsAndThePickedDayWestOfUtc() throws InterruptedException {
        long id = Long.parseLong(app.rows("SELECT id FROM Expense WHERE description = ?", "lunch").get(0));
        // Stores -1250 first, so the form shows "1250" with no grouping separator, and an
        // untouched save must parse it back unchanged.
        Expense edited = new Expense(id, CASH, FOOD, "lunch", TODAY, -1250, "$", 0, 1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UpdateExpenseCoroutineKt.updateExpenseCoroutine(tab(0).getViewModel(), edited, continuation));
        EditExpenseFragment editor = openEditor("1250");
        // Opens the date picker and confirms it unchanged west of UTC; the stored date must stay
        // TODAY, not move a day back.
        editor.binding.dateText.performClick();
        ActivityDriver.idle();
        ActivityDriver.westOfUtc(() -> editor.getParentFragmentManager().findFragmentByTag("MaterialDatePicker")
                .requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick());
        editor.binding.saveButton.performClick();

        ActivityDriver.waitUntil(() -> app.destination() == R.id.reportPagerFragment);
        assertEquals(R.id.reportPagerFragment, app.destination());
        assertEquals(List.of("-1250.0 " + TODAY), app.rows("SELECT amount, transaction_date FROM Expense WHERE id = ?", id));
    }

    @Test
    public void saveWithTheAmountEmptiedShowsTheErrorAndChangesNothing() {
        EditExpenseFragment editor = openEditor();
        editor.binding.amountText.setText("");
        editor.binding.saveButton.performClick();
        ActivityDriver.idle();

        assertEquals(editor.getString(R.string.amount_blank), String.valueOf(editor.binding.amountLayout.getError()));
        assertEquals(R.id.editExpenseFragment, app.destination());
        assertEquals(List.of("-12.5"), app.rows(LUNCH, "lunch"));
    }

    @Test
    public void deleteRemovesTheExpense() {
        ReportFragment today = tab(0);
        row(today).binding.deleteExpenseButton.performClick();

        // Waits for the report's titleText to become visible as the sign that the list has been
        // updated after the delete.
        ActivityDriver.waitUntil(() -> today.binding.titleText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, today.binding.titleText.getVisibility());
        assertEquals(List.of(), app.rows(LUNCH, "lunch"));
    }

    private EditExpenseFragment openEditor() {
        return openEditor("12.5");
    }

    /** Opens the editor from today's row, once the form shows the stored amount. */
    private EditExpenseFragment openEditor(String amount) {
        row(tab(0)).binding.editExpenseButton.performClick();
        EditExpenseFragment editor = (EditExpenseFragment) ExpenseFixture.screen(app);
        // Waits for the stored amount to load, so a caller's edits replace it instead of being
        // overwritten by the load.
        ActivityDriver.waitUntil(() -> amount.equals(String.valueOf(editor.binding.amountText.getText())));
        return editor;
    }

    private ReportFragment tab(int position) {
        ReportPagerFragment pager = (ReportPagerFragment) ExpenseFixture.screen(app);
        // Positions used here are 0 for today, 2 for the month and 4 for a picked range.
        return (ReportFragment) ExpenseFixture.page(pager, pager.binding.viewPager, position);
    }

    private static ExpenseAdapter.ExpenseViewHolder row(ReportFragment report) {
        RecyclerView list = report.binding.recyclerView;
        ActivityDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return (ExpenseAdapter.ExpenseViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static List<String> descriptions(ReportFragment report) {
        RecyclerView list = report.binding.recyclerView;
        row(report);
        List<String> shown = new ArrayList<>();
        // Counts the attached child views, not the adapter's items, so only rows that are laid out
        // are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((ExpenseAdapter.ExpenseViewHolder) list.getChildViewHolder(list.getChildAt(i)))
                    .binding.descriptionText.getText().toString());
        }
        return shown;
    }
}
