/*
 * Holds the state for an accounts and expenses screen: the selected account id, expense and
 * transfer form fields as LiveData strings, and formatted totals. Creating it reads the last
 * account id from default shared preferences, resets the expense form and starts computeStats,
 * which asks the DAO for the balance and for today, week and month totals and posts them as
 * currency text. isFormValid and createExpense read the expense form, and populateFields fills it
 * from an existing Expense. transferFunds turns the transfer fields into two inserted rows, then
 * clears the form and refreshes the totals.
 */
package app.accounts

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.data.Account
import app.data.Category
import app.data.Expense
import app.data.ExpenseDao
import app.data.ExpenseDetails
import app.data.SpendingPattern
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Most methods force-unwrap LiveData values, so they throw if the account id, accounts or
 * categories are not yet set.
 */
class ExpenseViewModel(app: Application, val expenseDao: ExpenseDao) :
    AndroidViewModel(app) {

    /**
     * Seeded in init from preferences; accountIdData below is the same object exposed as read-only
     * LiveData.
     */
    @JvmField
    val selectedAccountId = MutableLiveData<Long>()
    val accountIdData: LiveData<Long> = selectedAccountId

    /**
     * Converted from DAO flows, so the value stays null until the flow is collected through an
     * active observer, and every name or id lookup below returns null or throws until then.
     */
    @JvmField
    val accounts: LiveData<List<Account>> = expenseDao.getAccounts().asLiveData()
    @JvmField
    val categories: LiveData<List<Category>> = expenseDao.getCategories().asLiveData()

    /**
     * These four are filled only by computeStats, through postValue.
     */
    @JvmField
    val balance: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val todayTotal: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val weekTotal: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val monthTotal: MutableLiveData<String> = MutableLiveData<String>()

    // Expense Form
    @JvmField
    val selectedCategoryName: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Holds text in the system long-date format, because createExpense parses it back with that
     * same formatter.
     */
    @JvmField
    val selectedDate: MutableLiveData<String> = MutableLiveData<String>()

    @JvmField
    val description: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val amount: MutableLiveData<String> = MutableLiveData<String>()

    // Transfer
    @JvmField
    val fromAccountName: MutableLiveData<String> = MutableLiveData<String>("")
    @JvmField
    val toAccountName: MutableLiveData<String> = MutableLiveData<String>("")

    @JvmField
    val transferDescription: MutableLiveData<String> = MutableLiveData<String>("")
    @JvmField
    val transferAmount: MutableLiveData<String> = MutableLiveData<String>("0.0")

    init {
        val prefs = PreferenceManager.getDefaultSharedPreferences(appContext())

        // Older versions stored the id as an Int
        val lastAccountId = try {
            // getLong throws ClassCastException when the key holds an Int; the fallback reads it
            // as Int, and a missing key gives 1 either way.
            prefs.getLong("lastAccountId", 1)
        } catch (_: ClassCastException) {
            prefs.getInt("lastAccountId", 1).toLong()
        }
        selectedAccountId.value = lastAccountId

        setDefaultFormValues()
        // Must run after the id is set above, since computeStats force-unwraps it.
        computeStats()
    }

    companion object {
        /**
         * Throws NullPointerException when accounts are not loaded or no account has exactly this
         * name.
         */
        fun findAccount(vm: ExpenseViewModel, name: String): Account {
            return vm.accounts.value!!.firstOrNull { it.accountName == name }!!
        }
    }

    /**
     * Returns null when the name is blank, no category matches it, or categories are not loaded.
     */
    fun selectedCategoryId(): Long? {
        val categoryName = selectedCategoryName.value
        val category = categories.value?.firstOrNull { it.categoryName == categoryName }
        return category?.categoryId
    }

    fun selectedAccount(): Account? {
        val accountId: Long? = selectedAccountId.value
        val account = accounts.value?.firstOrNull { it.accountId == accountId }
        return account
    }

    fun currentMonthRange(): Pair<LocalDate, LocalDate> {
        val now = LocalDate.now()

        // Both ends are inclusive; in a 30-day month this gives day 1 to day 30.
        return Pair(now.withDayOfMonth(1), now.withDayOfMonth(now.lengthOfMonth()))
    }

    fun appContext(): Context {
        return getApplication<Application>().applicationContext
    }

    fun weekRange(): Pair<LocalDate, LocalDate> {
        val now: LocalDate = LocalDate.now()
        // The localized field numbers days from the locale's first day, so for a Monday-first
        // locale the range is Monday to Sunday, and for a Sunday-first locale it is Sunday to
        // Saturday.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).dayOfWeek()
        val start: LocalDate = now.with(firstDayOfWeek, 1)
        val end: LocalDate = now.with(firstDayOfWeek, 7)

        return Pair(start, end)
    }

    fun lastThreeMonthsRange(): Pair<LocalDate, LocalDate> {
        val now = LocalDate.now()

        // Going back two months and taking the first day covers three calendar months including
        // the current one: a day in the fifth month gives day 1 of the third month up to the last
        // day of the fifth.
        val startOfThreeMonthsAgo = now.minusMonths(2).with(TemporalAdjusters.firstDayOfMonth())
        val endOfCurrentMonth = now.withDayOfMonth(now.lengthOfMonth())

        return Pair(startOfThreeMonthsAgo, endOfCurrentMonth)
    }

    fun createExpense(): Expense {
        val categoryId = selectedCategoryId()!!
        val account = selectedAccount()!!
        val rawAmount = amount.value!!.toDouble()

        // Account type 1 with category 11, or account type 0 with any other category, is stored negative
        val isDeduction = account.accountType == 1
                && categoryId == 11L
                || account.accountType == 0
                && categoryId != 11L
        // && binds tighter than ||, so with rawAmount 20, account type 1 and category 11 give -20,
        // type 1 and category 3 give 20, and type 0 and category 3 give -20.
        val amount = if (isDeduction) -rawAmount else rawAmount
        // Throws ParseException if the text does not match the long-date format written by
        // setDefaultFormValues or populateFields.
        val date = DateFormat.getLongDateFormat(appContext()).parse(selectedDate.value!!)!!
        val expense = Expense(
            account.accountId,
            categoryId,
            description.value,
            date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
            amount,
            account.currency,
            1
        )

        return expense
    }

    fun computeStats() = viewModelScope.launch {
        val currencyFormat = NumberFormat.getCurrencyInstance()
        // Throws if no account id is selected, which ends this coroutine.
        val accountId = accountIdData.value!!
        val today = LocalDate.now()
        val week = weekRange()
        val month = currentMonthRange()

        // The balance keeps its sign, while the totals below pass through abs, so they show as
        // positive whatever sign the rows are stored with; a null sum is shown as zero.
        balance.postValue(currencyFormat.format(expenseDao.getAccountBalance(accountId) ?: 0.0))
        todayTotal.postValue(currencyFormat.format(abs(expenseDao.getTotalSpent(accountId, today, today) ?: 0.0)))
        weekTotal.postValue(
            currencyFormat.format(
                abs(
                    expenseDao.getTotalSpent(
                        accountId,
                        week.first,
                        week.second
                    ) ?: 0.0
                )
            )
        )
        monthTotal.postValue(
            currencyFormat.format(
                abs(
                    expenseDao.getTotalSpent(
                        accountId,
                        month.first,
                        month.second
                    ) ?: 0.0
                )
            )
        )
    }

    fun spendingPatterns(
        startDate: LocalDate, endDate: LocalDate
    ): LiveData<List<SpendingPattern>> {
        // The id is read once, so the returned LiveData keeps following this account even after
        // selectedAccountId changes.
        val accountId = accountIdData.value!!

        return expenseDao.getSpendingPatterns(accountId, startDate, endDate).asLiveData()
    }

    fun todaySpendingPatterns(): LiveData<List<SpendingPattern>> {
        val now = LocalDate.now()

        // Passing today as both bounds limits the query to a single day.
        return spendingPatterns(now, now)
    }

    fun expenseDetails(
        startDate: LocalDate, endDate: LocalDate
    ): LiveData<List<ExpenseDetails>> {
        val accountId = accountIdData.value!!

        return expenseDao.getExpenseDetails(accountId, startDate, endDate).asLiveData()
    }

    fun todayExpenseDetails(): LiveData<List<ExpenseDetails>> {
        val today = LocalDate.now()

        return expenseDetails(today, today)
    }

    fun isFormValid(): Boolean {
        val parsedAmount = amount.value?.toDoubleOrNull()
        val categoryId = selectedCategoryId()
        val account = selectedAccount()
        // Covers every value createExpense force-unwraps except the date, which is checked only
        // for being non-empty, not for parsing; the default amount "0.0" passes.
        val isValid = (!selectedCategoryName.value.isNullOrEmpty()
                && !selectedDate.value.isNullOrEmpty()
                && !amount.value.isNullOrEmpty()
                && parsedAmount != null
                && categoryId != null
                && account != null)

        return isValid
    }

    fun populateFields(expense: Expense) {
        val dateFormatter = DateFormat.getLongDateFormat(appContext())
        val format = NumberFormat.getInstance(Locale.ROOT).apply { isGroupingUsed = false }

        // Throws if categories are not loaded or none has the expense's category id.
        selectedCategoryName.value =
            categories.value!!.firstOrNull { it.categoryId == expense.expenseCategory }!!.categoryName
        description.value = expense.expenseDescription ?: ""
        selectedDate.value = dateFormatter.format(Date.from(expense.expenseDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        amount.value = format.format(abs(expense.expenseAmount))
    }

    fun setDefaultFormValues() {
        selectedCategoryName.value = ""
        description.value = ""
        amount.value = "0.0"

        val dateFormat = DateFormat.getLongDateFormat(appContext())
        // Today's date is written with the same long-date formatter that createExpense parses
        // with.
        val todayFormatted = dateFormat.format(Calendar.getInstance().time)
        selectedDate.value = todayFormatted
    }

    fun clearTransferForm() {
        transferAmount.value = "0.0"
        transferDescription.value = ""
        fromAccountName.value = ""
        toAccountName.value = ""
    }

    fun deleteTransaction(transactionId: Long) {
        viewModelScope.launch {
            // Only deletes the row; the totals stay as they are until computeStats runs again.
            expenseDao.deleteExpenseById(transactionId)
        }
    }

    fun transferFunds() {
        viewModelScope.launch {
            // With the form's default empty names, findAccount throws and the coroutine ends
            // before any insert.
            val fromAccount = findAccount(this@ExpenseViewModel, fromAccountName.value!!)
            val toAccount = findAccount(this@ExpenseViewModel, toAccountName.value!!)
            val transferAmount = transferAmount.value!!.toDouble()
            val description = transferDescription.value

            // Withdraw amount from source account
            val withdrawalAmount =
                if (fromAccount.accountType == 0) -transferAmount
                else transferAmount
            val withdrawal = Expense(
                fromAccount.accountId,
                12L,
                description,
                LocalDate.now(),
                withdrawalAmount,
                fromAccount.currency,
                1
            )
            // The two rows are inserted by separate calls, one after the other.
            expenseDao.insertExpense(withdrawal)

            // Deposit amount to destination account
            val depositAmount =
                if (toAccount.accountType == 1) -transferAmount
                else transferAmount
            val deposit = Expense(
                toAccount.accountId,
                11L,
                description,
                LocalDate.now(),
                depositAmount,
                toAccount.currency,
                2
            )
            expenseDao.insertExpense(deposit)

            // Runs only after both inserts, so the form is cleared and the totals are refreshed
            // with the transfer included.
            clearTransferForm()
            computeStats()
        }
    }

    // Transfer dialog: the check's result, the transfer made, and the From account that narrows
    // the To menu
    @JvmField val validationState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField val transferState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField val searchQuery: MutableLiveData<String> = MutableLiveData<String>("")
}
