/*
 * Runs export and import through their home-menu dialogs with HomeDialogs, using a real CSV file
 * in a temporary folder. Setup inserts the accounts Cash, Bank and Card and the category Food
 * through the DAO. Each test then starts home, opens a dialog and calls run, which presses the
 * first button, answers the file request with the file's Uri and presses the second. Export is
 * checked against the file's lines and the toast. Import is read back through exported(), which
 * maps the DAO's export details into plain lists.
 */
package org.pelberel.apps.expense.tracker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.accounts.ExportDialogFragment
import app.accounts.ImportFragment
import app.data.Account
import app.data.Category
import app.data.Expense
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Expenses exported to a CSV file and imported from one. */
@RunWith(RobolectricTestRunner::class)
class ExportImportTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val home = HomeDialogs()
    /**
     * The lines are semicolon-separated under a header, and amounts are written unsigned. The
     * stored -25.0 for Lunch is exported as 25.0, and importing 25.0 gives -25.0 again. The 12.5
     * on Card and the 100.0 opening balance stay positive both ways.
     */
    private val csv = listOf(
        "Id;Category;Account;Date(yyyy-MM-dd);Description;Amount",
        "1;Food;Bank;2024-03-05;Lunch;25.0",
        "2;Food;Card;2024-03-06;;12.5",
        "3;Opening balance;Bank;2024-01-01;Opening balance;100.0")

    @Before
    fun accounts() = runBlocking<Unit> {
        // The CSV names accounts rather than giving ids, so import has to find Bank and Card by
        // name. Card has type 1 and the other two type 0.
        home.dao.insertAccount(Account(1, null, 0, "Cash", "$"))
        home.dao.insertAccount(Account(2, null, 0, "Bank", "$"))
        home.dao.insertAccount(Account(3, null, 1, "Card", "$"))
        // Food gets id 1, which the expenses below use. Category 13 is not inserted here, yet it
        // is exported under the name Opening balance.
        home.dao.insertCategory(Category(1, "Food", 0))
    }

    private fun exported() = runBlocking {
        // first() takes the flow's current value once. The rows are expected in export Id order.
        home.dao.getExportDetails().first().map { listOf(it.exportId, it.categoryName, it.accountName, it.date, it.description, it.amount) }
    }

    /** Presses the first button, answers the file picker with the file, then presses the second. */
    private fun run(first: View, second: View, file: File) {
        first.performClick()
        // The first button starts an activity for a result. Its request is taken from the shadow
        // and answered with RESULT_OK and the file Uri.
        val request = shadowOf(home.activity).nextStartedActivityForResult
        shadowOf(home.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idling delivers the result to the dialog before the second button is pressed.
        home.idle()
        second.performClick()
    }

    @Test
    fun exportWritesTheHeaderAndALinePerExpense() {
        runBlocking {
            home.dao.insertExpense(Expense(2, 1, "Lunch", LocalDate.of(2024, 3, 5), -25.0, "$", 1))
            home.dao.insertExpense(Expense(3, 1, null, LocalDate.of(2024, 3, 6), 12.5, "$", 1))
            home.dao.insertExpense(Expense(2, 13, "Opening balance", LocalDate.of(2024, 1, 1), 100.0, "$", 2))
            // The description holding a semicolon becomes the fourth line of the export.
            home.dao.insertExpense(Expense(3, 1, "Tea; cake", LocalDate.of(2024, 3, 7), -4.0, "$", 1))
        }
        home.start()
        val file = folder.newFile("export.csv")

        val dialog = home.open<ExportDialogFragment>(R.id.menu_action_export, "ExportFragment")
        run(dialog.binding.primaryButton, dialog.binding.secondaryButton, file)

        // The export finishes off the main thread, and its toast marks the file as written.
        home.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // A text holding the separator is quoted, so it stays one field.
        assertEquals(csv + "4;Food;Card;2024-03-07;\"Tea; cake\";4.0", file.readLines())
        assertEquals(home.activity.getString(R.string.export_toast_message, 4), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun importRestoresTheExportedExpenses() {
        home.start()
        val file = folder.newFile("import.csv").apply { writeText(csv.joinToString("\n")) }

        val dialog = home.open<ImportFragment>(R.id.menu_action_import, "ImportFragment")
        run(dialog.binding.primaryButton, dialog.binding.secondaryButton, file)

        home.waitUntil { exported().size == 3 }
        assertEquals(listOf(
            listOf(1L, "Food", "Bank", LocalDate.of(2024, 3, 5), "Lunch", -25.0),
            listOf(2L, "Food", "Card", LocalDate.of(2024, 3, 6), "", 12.5),
            listOf(3L, "Opening balance", "Bank", LocalDate.of(2024, 1, 1), "Opening balance", 100.0)), exported())
        // The toast text is formatted with 3 and 0.
        assertEquals(home.activity.getString(R.string.import_toast_message, 3, 0), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun importWithoutADateColumnImportsNothing() {
        home.start()
        // The header has no Date column.
        val file = folder.newFile("import.csv").apply { writeText("Id;Category;Account;Description;Amount\n1;Food;Bank;Lunch;25.0\n") }

        val dialog = home.open<ImportFragment>(R.id.menu_action_import, "ImportFragment")
        run(dialog.binding.primaryButton, dialog.binding.secondaryButton, file)

        // No toast or row is expected, so there is nothing to wait for. The main looper is drained
        // once before checking.
        home.idle()
        assertEquals(emptyList<Any>(), exported())
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
