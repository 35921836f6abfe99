package app.accounts

import app.data.Account
import app.data.Expense
import java.time.LocalDate
import org.pelberel.apps.expense.tracker.R

suspend fun addAccountCoroutine(viewModel: AccountViewModel) {
    // Parsed before any insert, so a non-numeric amount throws before any row is written.
    val amount = viewModel.amount.value!!.toDouble()
    // The returned row id links the opening balance expense to this account.
    val accountId = viewModel.expenseDao.insertAccount(
        Account(
            accountName = viewModel.description.value!!,
            accountType = viewModel.isExpenseAccount(),
            description = viewModel.title.value,
            currency = viewModel.currencySymbol
        )
    )
    viewModel.expenseDao.insertExpense(
        Expense(
            accountId = accountId,
            description = viewModel.getAppContext()
                .getString(R.string.opening_balance_description),
            categoryId = 13L, // fixed category of the opening balance entry
            amount = amount,
            currency = viewModel.currencySymbol,
            expenseDate = LocalDate.now(),
            expenseType = 2
        )
    )
    // Fields are cleared only after both inserts succeed.
    viewModel.clearFields()
}
