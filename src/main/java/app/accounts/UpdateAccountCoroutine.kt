/*
 * Writes edited form values over an existing account row, then empties the form. The class pairs
 * this call with a fixed account id as a suspend lambda over a CoroutineScope.
 */
package app.accounts

import app.data.Account
import kotlinx.coroutines.CoroutineScope

/**
 * Overwrites row accountId with the form values; a null name throws before the update.
 */
suspend fun updateAccountCoroutine(viewModel: AccountFormViewModel, accountId: Long) {
    viewModel.expenseDao.updateAccount(
        Account(
            accountId,
            viewModel.description.value,
            AccountFormViewModel.accountType(viewModel),
            viewModel.title.value!!,
            viewModel.currencySymbol
        )
    )
    // This runs only after the update returns, so a failed update leaves the form filled.
    viewModel.clearFields()
}

class UpdateAccountCoroutine(private val viewModel: AccountFormViewModel, private val accountId: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateAccountCoroutine(viewModel, accountId)
}
