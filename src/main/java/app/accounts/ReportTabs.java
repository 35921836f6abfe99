/*
 * Holds one static, insertion-ordered map from tab positions 0 to 4 to the string resource of each
 * tab's heading, filled once when the class initialises.
 */
package app.accounts;

import java.util.LinkedHashMap;

import kotlin.Pair;
import org.pelberel.apps.expense.tracker.R;

public final class ReportTabs {
    public static final ReportTabs INSTANCE = new ReportTabs();

    public static final LinkedHashMap<Integer, Integer> tabTitles;

    static {
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>(0, R.string.today_tab_heading);
        pairs[1] = new Pair<>(1, R.string.week_tab_heading);
        pairs[2] = new Pair<>(2, R.string.month_tab_heading);
        pairs[3] = new Pair<>(3, R.string.quarter_tab_heading);
        pairs[4] = new Pair<>(4, R.string.search_tab_heading);
        // LinkedHashMap keeps the insertion order 0 to 4, and mapCapacity sizes the map so five
        // entries fit without rehashing.
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(5));
        for (int i = 0; i < 5; i++) {
            Pair pair = pairs[i];
            map.put((Integer) pair.getFirst(), (Integer) pair.getSecond());
        }
        tabTitles = map;
    }
}
