/*
 * Inserts the given expense through the account view model's DAO and does nothing more.
 */
package app.accounts

import app.data.Expense

suspend fun configAddExpenseCoroutine(viewModel: AccountViewModel, expense: Expense) {
    viewModel.expenseDao.insertExpense(
        expense
    )
}
