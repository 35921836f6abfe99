package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.current;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.open;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.waitUntil;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ExpenseAdapter;
import app.accounts.ReportFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private ExpenseFixture data;

    @Before
    public void setUp() {
        data = new ExpenseFixture();
        data.add(data.accountId, data.food, data.today, -12.5, "lunch");
        data.add(data.accountId, data.fuel, data.otherDay, -40, "fuel");
        data.add(data.otherAccountId, data.food, data.today, -99, "elsewhere");
    }

    @Test
    public void todayAndMonthTabsListTheCurrentAccountsExpenses() {
        ReportPagerFragment pager = (ReportPagerFragment) open(R.id.menu_action_report);

        assertEquals(List.of("lunch"), descriptions(tab(pager, 0)));
        List<String> month = descriptions(tab(pager, 2));
        month.sort(null);
        assertEquals(List.of("fuel", "lunch"), month);
    }

    @Test
    public void savingAnEditedAmountUpdatesTheRowAndTheDatabase() {
        EditExpenseFragment editor = openEditor();
        editor.binding.amountText.setText("20");
        editor.binding.saveButton.performClick();

        waitUntil(() -> data.stored(data.today, data.today).get(0).amount == -20);
        ReportPagerFragment pager = (ReportPagerFragment) current((MainActivity) editor.requireActivity());
        ReportFragment today = tab(pager, 0);
        String shown = NumberFormat.getCurrencyInstance().format(20);
        waitUntil(() -> shown.equals(row(today).binding.expenseAmountText.getText().toString()));
    }

    @Test
    public void saveWithTheAmountEmptiedShowsTheErrorAndChangesNothing() {
        EditExpenseFragment editor = openEditor();
        editor.binding.amountText.setText("");
        editor.binding.saveButton.performClick();
        ExpenseFixture.idle();

        assertEquals(editor.getString(R.string.amount_blank), editor.binding.amountLayout.getError().toString());
        assertEquals(R.id.editExpenseFragment,
                NavHostFragment.findNavController(editor).getCurrentDestination().getId());
        assertEquals(-12.5, data.stored(data.today, data.today).get(0).amount, 0);
    }

    @Test
    public void deleteRemovesTheExpense() {
        ReportFragment today = tab((ReportPagerFragment) open(R.id.menu_action_report), 0);
        row(today).binding.deleteExpenseButton.performClick();

        waitUntil(() -> today.binding.titleText.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), data.stored(data.today, data.today));
    }

    /** Opens the editor from the row of today's expense, once the form shows its amount. */
    private EditExpenseFragment openEditor() {
        ReportFragment today = tab((ReportPagerFragment) open(R.id.menu_action_report), 0);
        row(today).binding.editExpenseButton.performClick();
        EditExpenseFragment editor = (EditExpenseFragment) current((MainActivity) today.requireActivity());
        waitUntil(() -> "12.5".equals(String.valueOf(editor.binding.amountText.getText())));
        return editor;
    }

    private static ReportFragment tab(ReportPagerFragment pager, int position) {
        return (ReportFragment) ExpenseFixture.page(pager, pager.binding.viewPager, position);
    }

    private static ExpenseAdapter.ExpenseViewHolder row(ReportFragment report) {
        RecyclerView list = report.binding.recyclerView;
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return (ExpenseAdapter.ExpenseViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static List<String> descriptions(ReportFragment report) {
        RecyclerView list = report.binding.recyclerView;
        row(report);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ExpenseAdapter.ExpenseViewHolder holder =
                    (ExpenseAdapter.ExpenseViewHolder) list.getChildViewHolder(list.getChildAt(i));
            shown.add(holder.binding.descriptionText.getText().toString());
        }
        return shown;
    }
}
