/*
 * Starts MainActivity through ActivityDriver with the first-run flag cleared, takes the home
 * fragment the nav host shows, and finds menu dialogs by the tag they are added under. The
 * constructor only writes the flag, so tests can seed through dao before calling start. activity
 * and home are lateinit and set by start, so open, viewModel or reading activity before start
 * throws.
 */
package org.pelberel.apps.expense.tracker

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.accounts.ExpenseViewModel
import app.data.ExpenseDao
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home as a user reaches it (setup done), and the dialogs its menu opens. */
class HomeDialogs {
    private val app = RuntimeEnvironment.getApplication() as ExpenseTrackerApplication
    val dao: ExpenseDao get() = app.database.expenseDao()
    lateinit var activity: MainActivity
    private lateinit var home: AddExpenseFragment
    val viewModel: ExpenseViewModel get() = home.viewModel

    init {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
    }

    fun start() {
        activity = ActivityDriver().activity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        home = host.childFragmentManager.primaryNavigationFragment as AddExpenseFragment
        // The dialogs read the accounts and categories that home keeps loaded.
        waitUntil { viewModel.accounts.value != null && viewModel.categories.value != null }
    }

    fun <T : DialogFragment> open(menuItem: Int, tag: String): T {
        shadowOf(activity).clickMenuItem(menuItem)
        idle()
        @Suppress("UNCHECKED_CAST")
        return home.parentFragmentManager.findFragmentByTag(tag) as T
    }

    fun idle() = ActivityDriver.idle()

    fun waitUntil(condition: () -> Boolean) {
        ActivityDriver.waitUntil(condition)
        // The final assert turns a wait that ran out into a test failure, which
        // ActivityDriver.waitUntil alone does not do.
        assertTrue(condition())
    }
}
