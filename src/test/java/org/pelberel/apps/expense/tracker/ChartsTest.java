/*
 * Checks the pie charts of the chart pager against expenses seeded by ExpenseFixture. Setup seeds
 * six expenses and opens the pager from the home menu. chart(position) shows a page, waits until
 * its pie has data and returns the data set. slices turns that data set into maps from label to
 * value or colour, so slice order does not matter. Only spending on the current account, Cash, is
 * expected: the 500 row under category 13 and the Bank row are missing from every expected map,
 * and spending appears as positive slice values.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.BANK;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.CASH;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.FOOD;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.FUEL;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.OTHER_DAY;
import static org.pelberel.apps.expense.tracker.ExpenseFixture.TODAY;

import android.graphics.Color;

import androidx.core.util.Pair;

import app.accounts.ChartFragment;

import com.github.mikephil.charting.data.PieDataSet;

import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Spending charts per category by period. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private ChartPagerFragment pager;

    @Before
    public void openTheCharts() {
        // For Cash today, Food totals 12.5 + 7.5 = 20 and Fuel is 40. The -100 on OTHER_DAY should
        // count only in the month chart.
        ExpenseFixture.seed(new Object[]{CASH, FOOD, TODAY, -12.5, "lunch"},
                new Object[]{CASH, FOOD, TODAY, -7.5, "coffee"},
                new Object[]{CASH, FUEL, TODAY, -40, "fuel"},
                new Object[]{CASH, 13, TODAY, 500, "opening balance"},
                new Object[]{CASH, FOOD, OTHER_DAY, -100, "groceries"},
                new Object[]{BANK, FOOD, TODAY, -99, "elsewhere"});
        pager = (ChartPagerFragment) ExpenseFixture.open(new ActivityDriver(), R.id.menu_action_chart);
    }

    @Test
    public void todayChartHasASlicePerCategoryOfTheCurrentAccountInItsColour() {
        PieDataSet today = chart(0);

        assertEquals(Map.of("Food", 20f, "Fuel", 40f), slices(today, false));
        // Slice colours are the category colours ExpenseFixture stores: red for Food and blue for
        // Fuel.
        assertEquals(Map.of("Food", Color.RED, "Fuel", Color.BLUE), slices(today, true));
        assertEquals("Today", today.getLabel());
    }

    @Test
    public void weekChartLeavesOutTheMonthsOtherDaysThatTheMonthChartHolds() {
        // Position 1 is the week and position 2 the month. OTHER_DAY falls in this month but
        // outside this week, so only the month adds its 100 to Food, giving 120.
        assertEquals(Map.of("Food", 20f, "Fuel", 40f), slices(chart(1), false));
        assertEquals(Map.of("Food", 120f, "Fuel", 40f), slices(chart(2), false));
    }

    @Test
    public void aPickedRangeChartsTheSpendingOfItsDaysWestOfUtc() {
        // Page 4 is shown first so that its fragment exists before the range is handed to it.
        ChartFragment picked = (ChartFragment) ExpenseFixture.page(pager, pager.binding.viewPager, 4);
        // The picker hands over the UTC midnights of the days picked.
        long today = TODAY.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // In New York, today's UTC midnight falls on yesterday evening. The expected slices are
        // still today's, Food 20 and Fuel 40.
        ActivityDriver.westOfUtc(() -> ChartFragment.onDateRangeSelected(picked, new Pair<>(today, today)));

        assertEquals(Map.of("Food", 20f, "Fuel", 40f), slices(chart(4), false));
    }

    private PieDataSet chart(int position) {
        ChartFragment chart = (ChartFragment) ExpenseFixture.page(pager, pager.binding.viewPager, position);
        // The pie is filled after a database query, so getData stays null until then.
        ActivityDriver.waitUntil(() -> chart.binding.pieChart.getData() != null);
        return chart.binding.pieChart.getData().getDataSet();
    }

    /** Each slice's value, or its colour, by its label. */
    private static Map<String, Object> slices(PieDataSet dataSet, boolean colours) {
        Map<String, Object> slices = new HashMap<>();
        // The map pairs colour i with value entry i.
        for (int i = 0; i < dataSet.getValues().size(); i++) {
            slices.put(dataSet.getValues().get(i).getLabel(),
                    colours ? (Object) dataSet.getColors().get(i) : dataSet.getValues().get(i).getValue());
        }
        return slices;
    }
}
