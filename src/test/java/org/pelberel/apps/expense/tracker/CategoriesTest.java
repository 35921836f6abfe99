package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.picker.ColourPickerDialogFragment;
import app.picker.ColourPickerView2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelberel.apps.expense.tracker.colourpicker.ColourPickerView;
import org.pelberel.apps.expense.tracker.data.ExpenseDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    private MainActivity activity;
    private ExpenseDatabase database;
    private SupportSQLiteDatabase db;

    @Before
    public void openCategories() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstRun", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        database = ((ExpenseTrackerApplication) activity.getApplication()).database;
        db = database.getOpenHelper().getWritableDatabase();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.categoryListFragment, 0);
        idle();
    }

    @Test
    public void addsCategoryWithPickedColourAndListsIt() {
        click(R.id.add_button);
        name().setText("Books");
        click(R.id.pick_colour_button);
        AlertDialog dialog = (AlertDialog) ((ColourPickerDialogFragment) current()
                .getParentFragmentManager().findFragmentByTag("ColourPickerPopup")).getDialog();
        // The rim right of the centre is hue 0 at full saturation: red.
        ColourPickerView2 wheel = ((ColourPickerView) dialog.findViewById(R.id.colour_picker)).colourWheel;
        touch(wheel, wheel.centerX + wheel.radius, wheel.centerY);
        assertEquals("#FF0000", ((TextView) dialog.findViewById(R.id.hex_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.save_button);

        waitFor(() -> count("SELECT * FROM Category WHERE Name = 'Books' AND Colour = " + Color.RED) == 1);
        // The seed categories 10 to 13 stay out of the list.
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertTrue(current() instanceof CategoryListFragment);
    }

    @Test
    public void editKeepsTheColourUnlessANewOneIsChosen() {
        write("INSERT INTO Category (Id, Name, Colour) VALUES (20, 'Food', ?)", Color.BLUE);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        clickInRow(R.id.edit_category_button);
        waitFor(() -> "Food".equals(name().getText().toString()));
        name().setText("Groceries");
        click(R.id.save_button);
        waitFor(() -> count("SELECT * FROM Category WHERE Id = 20 AND Name = 'Groceries' AND Colour = " + Color.BLUE) == 1);

        clickInRow(R.id.edit_category_button);
        waitFor(() -> "Groceries".equals(name().getText().toString()));
        click(R.id.pick_colour_button);
        AlertDialog dialog = (AlertDialog) ((ColourPickerDialogFragment) current()
                .getParentFragmentManager().findFragmentByTag("ColourPickerPopup")).getDialog();
        ColourPickerView2 wheel = ((ColourPickerView) dialog.findViewById(R.id.colour_picker)).colourWheel;
        touch(wheel, wheel.centerX + wheel.radius, wheel.centerY);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.save_button);
        waitFor(() -> count("SELECT * FROM Category WHERE Id = 20 AND Colour = " + Color.RED) == 1);
    }

    @Test
    public void deleteMovesExpensesToCategory10() {
        write("INSERT INTO Category (Id, Name, Colour) VALUES (20, 'Food', 0)");
        write("INSERT INTO Expense (account_id, category_id, description, transaction_date, amount, currency, state, type)"
                + " VALUES (2, 20, 'bread', '2024-01-02', 3.5, 'EUR', 0, 0)");
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        clickInRow(R.id.delete_category_button);

        waitFor(() -> count("SELECT * FROM Category WHERE Id = 20") == 0);
        assertEquals(1, count("SELECT * FROM Expense WHERE category_id = 10 AND description = 'bread'"));
        waitFor(() -> list().getAdapter().getItemCount() == 0);
    }

    @Test
    public void saveWithEmptyNameShowsErrorAndStoresNothing() {
        int before = count("SELECT * FROM Category");
        click(R.id.add_button);
        click(R.id.save_button);

        TextInputLayout layout = current().requireView().findViewById(R.id.category_name_layout);
        assertEquals(activity.getString(R.string.category_name_blank), layout.getError().toString());
        assertTrue(current() instanceof AddEditCategoryFragment);
        assertEquals(before, count("SELECT * FROM Category"));
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private TextView name() {
        return current().requireView().findViewById(R.id.category_name);
    }

    private RecyclerView list() {
        return current().requireView().findViewById(R.id.recycler_view);
    }

    private void click(int id) {
        current().requireView().findViewById(id).performClick();
        idle();
    }

    private void clickInRow(int id) {
        list().getChildAt(0).findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Through Room's transaction, so the lists observing the tables hear of the change. */
    private void write(String sql, Object... args) {
        database.runInTransaction(() -> db.execSQL(sql, args));
    }

    private int count(String sql) {
        try (Cursor cursor = db.query(sql)) {
            return cursor.getCount();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
