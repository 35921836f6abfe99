/*
 * Exercises the category screens through ActivityDriver against the app's real database. Setup
 * clears the first-run flag, inserts a Food category with Id 20 and one expense that uses it,
 * starts the activity and opens the category list from the drawer. Each test then presses buttons,
 * types into the name field or uses the colour picker dialog. It waits until the database rows or
 * the list adapter reach the expected state and asserts on both. The list and the name field are
 * looked up again on every call, because the screen shown changes as the tests navigate.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.picker.ColourWheelLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelberel.apps.expense.tracker.colourpicker.ColourPickerView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The category list; adding, editing with the colour picker, deleting a category. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    /**
     * Reads back the seeded category by its fixed Id. An edit keeps Id 20, so this query still
     * finds the row after a rename and finds nothing after a delete.
     */
    private static final String FOOD = "SELECT Name, Colour FROM Category WHERE Id = 20";
    private ActivityDriver app;

    @Before
    public void openTheCategoryList() {
        ExpenseTrackerApplication application = (ExpenseTrackerApplication) RuntimeEnvironment.getApplication();
        // The flag is written with commit, which is synchronous, so it is stored before
        // ActivityDriver builds MainActivity.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("firstRun", false).commit();
        SupportSQLiteDatabase db = application.database.getOpenHelper().getWritableDatabase();
        // The database already holds categories 10 to 13, as the last test's expected Id list
        // shows. The first test then finds the category it adds by asking for Id > 20.
        db.execSQL("INSERT INTO Category (Id, Name, Colour) VALUES (?, ?, ?)", new Object[]{20, "Food", Color.BLUE});
        // The expense gives the deletion test something to move. It points at category 20 and is
        // found again by its description, bread.
        db.execSQL("INSERT INTO Expense (account_id, category_id, description, transaction_date, amount, currency, state, type)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{2, 20, "bread", "2024-01-02", 3.5, "EUR", 0, 0});
        app = new ActivityDriver();
        // Going through the drawer menu, rather than navigating directly, takes the same path as a
        // user's tap.
        app.openFromDrawer(R.id.categoryListFragment);
    }

    @Test
    public void anAddedCategoryKeepsThePickedColourAndIsListed() {
        app.click(R.id.add_button);
        app.type(R.id.category_name, "Books");
        pickRed();
        app.click(R.id.save_button);

        String books = "SELECT Name, Colour FROM Category WHERE Id > 20";
        // Saving writes off the main thread, so the test polls until the row appears. Colour is
        // stored as a packed int, so Color.RED joins the text as its decimal value, -65536.
        ActivityDriver.waitUntil(() -> !app.rows(books).isEmpty());
        assertEquals(List.of("Books " + Color.RED), app.rows(books));
        // After a save the screen returns to the category list.
        assertEquals(R.id.categoryListFragment, app.destination());
        // The seed categories 10 to 13 stay out of the list.
        ActivityDriver.waitUntil(() -> list().getAdapter().getItemCount() == 2);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void editingKeepsTheColourUnlessANewOneIsChosen() {
        // The list shows one row at first, Food, so clickInRow presses that row's edit button.
        clickInRow(R.id.edit_category_button);
        // Waiting for Food shows that the stored category has reached the form before its name is
        // replaced.
        ActivityDriver.waitUntil(() -> name().getText().toString().equals("Food"));
        app.type(R.id.category_name, "Groceries");
        app.click(R.id.save_button);
        // The first save changes only the name, so the colour must still be BLUE because the
        // picker was not used.
        ActivityDriver.waitUntil(() -> app.rows(FOOD).equals(List.of("Groceries " + Color.BLUE)));
        assertEquals(List.of("Groceries " + Color.BLUE), app.rows(FOOD));

        clickInRow(R.id.edit_category_button);
        ActivityDriver.waitUntil(() -> name().getText().toString().equals("Groceries"));
        // The second round picks red, so the stored colour must change while the name stays
        // Groceries.
        pickRed();
        app.click(R.id.save_button);
        ActivityDriver.waitUntil(() -> app.rows(FOOD).equals(List.of("Groceries " + Color.RED)));
        assertEquals(List.of("Groceries " + Color.RED), app.rows(FOOD));
    }

    @Test
    public void deletingMovesItsExpensesToCategory10() {
        // The test presses delete and confirms nothing further, then expects the row to be gone.
        clickInRow(R.id.delete_category_button);

        ActivityDriver.waitUntil(() -> app.rows(FOOD).isEmpty());
        assertEquals(List.of(), app.rows(FOOD));
        // The expense survives with its category_id moved to 10. rows() prints integer columns
        // through getString, so the expected value is "10".
        assertEquals(List.of("10"), app.rows("SELECT category_id FROM Expense WHERE description = 'bread'"));
        // With Food gone and the seed categories never listed, the list becomes empty.
        ActivityDriver.waitUntil(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void savingWithoutANameShowsTheErrorAndStoresNothing() {
        app.click(R.id.add_button);
        // Saving with an empty name keeps the form open on addCategoryFragment and sets the error
        // on the layout, not on the field.
        app.click(R.id.save_button);

        TextInputLayout nameLayout = app.activity.findViewById(R.id.category_name_layout);
        assertEquals(app.activity.getString(R.string.category_name_blank), nameLayout.getError().toString());
        assertEquals(R.id.addCategoryFragment, app.destination());
        // The full Id list shows that no row was added: the seed categories 10 to 13 plus the 20
        // inserted in setup.
        assertEquals(List.of("10", "11", "12", "13", "20"), app.rows("SELECT Id FROM Category ORDER BY Id"));
    }

    /** Touches the wheel's rim right of its centre (hue 0, full saturation) and chooses that colour. */
    private void pickRed() {
        app.click(R.id.pick_colour_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColourWheelLayout wheel = ((ColourPickerView) dialog.findViewById(R.id.colour_picker)).colourWheel;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (centerX + radius, centerY) is sent straight to the wheel. The hex
        // check that follows shows this is enough for the wheel to take the colour.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.centerX + wheel.radius, wheel.centerY, 0));
        ActivityDriver.idle();
        // The hex field confirms the pick before the positive button hands the colour back to the
        // form.
        assertEquals("#FF0000", ((TextView) dialog.findViewById(R.id.hex_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityDriver.idle();
    }

    private TextView name() {
        return app.activity.findViewById(R.id.category_name);
    }

    private RecyclerView list() {
        return app.activity.findViewById(R.id.recycler_view);
    }

    /**
     * Takes child 0 only after the adapter reports exactly one item, the Food row.
     */
    private void clickInRow(int buttonId) {
        ActivityDriver.waitUntil(() -> list().getAdapter().getItemCount() == 1);
        list().getChildAt(0).findViewById(buttonId).performClick();
        ActivityDriver.idle();
    }
}
