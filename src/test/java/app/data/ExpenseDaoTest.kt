/*
 * Checks the DAO against the database the application builds, under Robolectric. Four tests seed
 * one account through bankWithRows and compare query results with sums worked out from its five
 * rows. The others cover moving expenses off a deleted category, a main-thread update, replace
 * versus plain insert, and the 4 to 5 migration.
 */
package app.data

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpenseDaoTest {
    /**
     * The cast needs the test's application to be ExpenseTrackerApplication, whose onCreate built
     * the database.
     */
    private val app = RuntimeEnvironment.getApplication() as ExpenseTrackerApplication
    /**
     * A getter, so each use asks the database for its DAO; no query runs until a test calls one.
     */
    private val dao get() = app.database.expenseDao()
    /**
     * A fixed day keeps the ranges and the exported date the same on every run.
     */
    private val day = LocalDate.of(2024, 3, 15)

    /**
     * Description is "e" plus the category id, which is why the export test expects "e13". With id
     * 0 each insert adds a new row, as bankWithRows adds five and the export test counts five.
     */
    private fun expense(account: Long, category: Long, amount: Double, date: LocalDate = day, id: Long = 0) =
        Expense(id, account, category, "e$category", date, amount, "EUR", 2, 1)

    /** An opening balance, a transfer in and out, and two plain expenses, one the day before. */
    private suspend fun bankWithRows(): Long {
        val account = dao.insertAccount(Account(0, null, 0, "Bank", "EUR"))
        // Categories 10 to 13 are the seeded rows, so no category needs inserting. The balance
        // over all five rows is 100 + 20 - 7 - 5 - 1 = 107.
        dao.insertExpense(expense(account, 13, 100.0))
        dao.insertExpense(expense(account, 11, 20.0))
        dao.insertExpense(expense(account, 12, -7.0))
        dao.insertExpense(expense(account, 10, -5.0))
        // One day earlier, so a day-to-day range leaves it out while the balance still counts it.
        dao.insertExpense(expense(account, 10, -1.0, day.minusDays(1)))
        return account
    }

    /**
     * Runs after every test, failed ones included.
     */
    @After
    fun close() = app.database.close()

    @Test
    fun newDatabaseHoldsTheFourSeedCategories() = runBlocking {
        // The seeded names come from string resources, so default English strings are expected;
        // sorting by id makes query order irrelevant.
        assertEquals(
            listOf(10L to "Uncategorised", 11L to "Transfer in", 12L to "Transfer out", 13L to "Opening balance"),
            dao.getCategories().first().map { it.categoryId to it.categoryName }.sortedBy { it.first })
    }

    @Test
    fun balanceCountsEveryRowWhileTotalsLeaveOutTransfersInAndOpeningBalances() = runBlocking {
        val account = bankWithRows()
        assertEquals(107.0, dao.getAccountBalance(account)!!, 0.0)
        // Only day counts here: -7 - 5 = -12, because the +100 opening balance, the +20 transfer
        // in and the -1 of the day before are left out.
        assertEquals(-12.0, dao.getTotalSpent(account, day, day)!!, 0.0)
    }

    @Test
    fun spendingPerCategoryLeavesOutOpeningBalances() = runBlocking {
        val account = bankWithRows()
        // Compared as sets, so the order of the grouped rows does not matter.
        assertEquals(
            setOf("Transfer in" to 20.0, "Transfer out" to -7.0, "Uncategorised" to -5.0),
            dao.getSpendingPatterns(account, day, day).first().map { it.categoryName to it.total }.toSet())
    }

    @Test
    fun expenseDetailsHoldTheRangeOnly() = runBlocking {
        val account = bankWithRows()
        // Two days back and with no description.
        dao.insertExpense(Expense(account, 10, null, day.minusDays(2), -2.0, "EUR", 1))
        // From day-3 to day-1 only the -1 and -2 rows fall inside; the four rows on day are left
        // out.
        val details = dao.getExpenseDetails(account, day.minusDays(3), day.minusDays(1)).first()
        // A row stored without a description hashes too, as a set member.
        assertEquals(setOf(Triple(10L, "Uncategorised", -1.0), Triple(10L, "Uncategorised", -2.0)),
            details.toSet().map { Triple(it.categoryId, it.categoryName, it.amount) }.toSet())
    }

    @Test
    fun exportJoinsCategoryAndAccountNames() = runBlocking {
        bankWithRows()
        val rows = dao.getExportDetails().first()
        assertEquals(5, rows.size)
        // exportId is copied from the row itself, so only the other fields are compared; the first
        // row is expected to be the opening balance, inserted first.
        assertEquals(ExportDetails(rows[0].exportId, "e13", "Opening balance", "Bank", 100.0, day), rows[0])
    }

    @Test
    fun deletingACategoryMovesItsExpensesToTheFallback() = runBlocking {
        val account = dao.insertAccount(Account(0, null, 0, "Bank", "EUR"))
        val food = dao.insertCategory(Category(0, "Food", 5))
        dao.insertOrUpdateExpense(expense(account, food, -3.0, id = 4))
        // The order of DeleteCategoryCoroutine.
        dao.updateExpenseCategory(food)
        dao.deleteCategoryById(food)
        // The update binds 10 as the new category, so expense 4 ends up in the fallback.
        assertEquals(10L, dao.getExpense(4).first()!!.expenseCategory)
        // getCategory emits null once the row is gone.
        assertNull(dao.getCategory(food).first())
    }

    @Test
    fun updateCategorySavesFromTheMainThread() = runBlocking {
        // updateCategory is not a suspend function and runs on the calling thread, which
        // allowMainThreadQueries permits. Category 10 is a seeded row, so this renames it.
        dao.updateCategory(Category(10, "Other", 1))
        assertEquals(Category(10, "Other", 1), dao.getCategory(10).first())
    }

    @Test
    fun insertOrUpdateReplacesByIdWhileInsertRefusesATakenId() = runBlocking {
        // No account 1 row is inserted; the balance below only needs the expense rows.
        dao.insertOrUpdateExpense(expense(1, 10, -5.0, id = 7))
        dao.insertOrUpdateExpense(expense(1, 10, -9.0, id = 7))
        // -9 and not -14: the second call replaced row 7 instead of adding a row.
        assertEquals(-9.0, dao.getAccountBalance(1)!!, 0.0)
        // A plain insert with an id that is already taken throws instead of replacing.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insertExpense(expense(1, 10, -2.0, id = 7)) } }
        // The block's last value becomes the function's return type; Unit keeps this test void, as
        // JUnit requires, instead of returning the exception.
        Unit
    }

    @Test
    fun migrationFrom4To5CarriesTheRowsOver() = runBlocking {
        // The file is written before the DAO getter first touches the database, so Room opens an
        // existing version-4 file and migrates it.
        val file = app.getDatabasePath("expense_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE Category (Id INTEGER PRIMARY KEY, Name TEXT, Colour INTEGER)")
            execSQL("CREATE TABLE Account (Account_id INTEGER PRIMARY KEY, Account_Name TEXT, Description TEXT, Default_currency TEXT, Account_type INTEGER)")
            execSQL("CREATE TABLE Expense (transaction_id INTEGER PRIMARY KEY, account_id INTEGER, category INTEGER, description TEXT, Date TEXT, Amount REAL, Currency TEXT, state INTEGER, type INTEGER)")
            execSQL("INSERT INTO Category VALUES (20, 'Food', 5)")
            execSQL("INSERT INTO Account VALUES (2, 'Bank', 'Main', 'EUR', 1)")
            execSQL("INSERT INTO Expense VALUES (3, 2, 20, 'Lunch', '2019-05-04 12:30:00', -8.5, 'EUR', 2, 1)")
            // Setting the version marks the file as schema 4, which makes Room choose
            // MIGRATION_4_5.
            version = 4
            close()
        }
        // The stored text date with a time of day comes back as the date alone.
        assertEquals(Expense(3, 2, 20, "Lunch", LocalDate.of(2019, 5, 4), -8.5, "EUR", 2, 1), dao.getExpense(3).first())
        // Old values land in the new fields: description "Main", type 1, name "Bank".
        assertEquals(Account(2, "Main", 1, "Bank", "EUR"), dao.getAccount(2).first())
        // Only Food: the seeding callback runs when Room creates a database, not when it migrates
        // one.
        assertEquals(listOf(Category(20, "Food", 5)), dao.getCategories().first())
    }
}
