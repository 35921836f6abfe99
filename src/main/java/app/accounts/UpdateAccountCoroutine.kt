package app.accounts

import app.data.Account

/**
 * Overwrites row accountId with the form values; a null description throws before the update.
 */
suspend fun updateAccountCoroutine(viewModel: AccountViewModel, accountId: Long) {
    viewModel.expenseDao.updateAccount(
        Account(
            accountId = accountId,
            accountName = viewModel.description.value!!,
            accountType = viewModel.isExpenseAccount(),
            description = viewModel.title.value,
            currency = viewModel.currencySymbol
        )
    )
    // Fields are cleared only once the update returns.
    viewModel.clearFields()
}
