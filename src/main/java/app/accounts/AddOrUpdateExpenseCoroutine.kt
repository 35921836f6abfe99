/*
 * Passes the expense to the DAO's insert-or-update call and does nothing else.
 */
package app.accounts

import app.data.Expense

suspend fun addOrUpdateExpenseCoroutine(viewModel: ExpenseViewModel, expense: Expense) {
    viewModel.expenseDao.insertOrUpdateExpense(
        expense
    )
}
