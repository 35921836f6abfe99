package app.data

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Seen from Java, the suspend functions below take a trailing continuation.
 * Calls that take a trailing continuation return Object; their result type is the continuation's
 * type argument.
 */
interface ExpenseDao {
    fun getCategory(categoryId: Long): Flow<Category?>

    fun getAccount(accountId: Long): Flow<Account?>

    fun getCategories(): Flow<List<Category>>

    suspend fun getAccountBalance(accountId: Long): Double?

    suspend fun insertExpense(expense: Expense)

    suspend fun deleteCategoryById(categoryId: Long)

    fun getAccounts(): Flow<List<Account>>

    /**
     * The only call here that returns void and takes no continuation.
     */
    fun updateCategory(category: Category)

    suspend fun updateExpense(expense: Expense)

    /**
     * Both dates bound the range for this account. getExpenseDetails and getTotalSpent take
     * the same pair.
     */
    fun getSpendingPatterns(accountId: Long, beginDate: LocalDate, endDate: LocalDate): Flow<List<SpendingPattern>>

    suspend fun deleteExpenseById(expenseId: Long)

    fun getExpense(expenseId: Long): Flow<Expense?>

    suspend fun insertCategory(category: Category): Long

    suspend fun updateAccount(account: Account)

    suspend fun insertAccount(account: Account): Long

    suspend fun insertOrUpdateExpense(expense: Expense)

    suspend fun updateExpenseCategory(categoryId: Long)

    fun getExpenseDetails(accountId: Long, beginDate: LocalDate, endDate: LocalDate): Flow<List<ExpenseDetails>>

    fun getExportDetails(): Flow<List<ExportDetails>>

    suspend fun getTotalSpent(accountId: Long, beginDate: LocalDate, endDate: LocalDate): Double?
}
