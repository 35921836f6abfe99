/*
 * Inserts the account and returns the DAO's Long result for that insert.
 */
package app.accounts

import app.data.Account

suspend fun createAccountCoroutine(viewModel: AccountViewModel, account: Account): Long {
    return viewModel.expenseDao.insertAccount(
        account
    )
}
