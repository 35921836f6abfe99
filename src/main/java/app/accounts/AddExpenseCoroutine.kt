/*
 * Inserts the given expense, then recomputes stats and resets the form.
 */
package app.accounts

import app.data.Expense

suspend fun addExpenseCoroutine(viewModel: ExpenseViewModel, expense: Expense) {
    viewModel.expenseDao.insertExpense(
        expense
    )
    viewModel.computeStats()
    viewModel.setDefaultFormValues()
}
