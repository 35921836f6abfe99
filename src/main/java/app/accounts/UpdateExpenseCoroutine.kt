/*
 * Writes the edited expense, then recomputes stats; the form is left unchanged.
 */
package app.accounts

import app.data.Expense

suspend fun updateExpenseCoroutine(viewModel: ExpenseViewModel, expense: Expense) {
    viewModel.expenseDao.updateExpense(expense)
    viewModel.computeStats()
}
