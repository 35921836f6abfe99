/*
 * Creates an account from the form's values, records its starting amount as a first expense row,
 * and then empties the form. The class wraps the same work as a suspend lambda that takes a
 * CoroutineScope.
 */
package app.accounts

import app.data.Account
import app.data.Expense
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import org.pelberel.apps.expense.tracker.R

suspend fun addAccountCoroutine(viewModel: AccountFormViewModel) {
    // This is parsed before any insert, so a null or non-numeric amount throws and nothing is
    // written.
    val amount = viewModel.amount.value!!.toDouble()
    val accountId = viewModel.expenseDao.insertAccount(
        Account(
            0L,
            viewModel.description.value,
            AccountFormViewModel.accountType(viewModel),
            viewModel.title.value!!,
            viewModel.currencySymbol
        )
    )
    // This uses the id returned by insertAccount, so it must come after that insert.
    viewModel.expenseDao.insertExpense(
        Expense(
            accountId,
            13L, // fixed category of the opening balance entry
            viewModel.getContext()
                .getString(R.string.opening_balance_description),
            LocalDate.now(),
            amount,
            viewModel.currencySymbol,
            2
        )
    )
    viewModel.clearFields()
}

class AddAccountCoroutine(private val viewModel: AccountFormViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addAccountCoroutine(viewModel)
}
