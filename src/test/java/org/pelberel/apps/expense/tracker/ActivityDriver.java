package org.pelberel.apps.expense.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives MainActivity as a user would and reads the database the screens write. */
final class ActivityDriver {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    ActivityDriver() {
        idle();
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    void navigate(int destinationId) {
        nav().navigate(destinationId);
        idle();
    }

    /** Opens a drawer item as a user would. */
    void openFromDrawer(int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the database threads and the main looper run until the condition holds (or 2 s pass). */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps on a device west of UTC, where a UTC midnight still falls on the day before. */
    static void westOfUtc(Runnable steps) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            steps.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The rows of a query, each as its columns joined by spaces. */
    List<String> rows(String sql, Object... args) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = ((ExpenseTrackerApplication) activity.getApplication()).database.getOpenHelper().getReadableDatabase().query(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : " ").append(cursor.getType(i) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(cursor.getDouble(i)) : cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
