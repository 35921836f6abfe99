package app.accounts

/**
 * Suspends until both steps finish; if the first throws, the second never runs.
 */
suspend fun deleteCategoryCoroutine(viewModel: CategoryViewModel, categoryId: Long) {
    viewModel.expenseDao.updateExpenseCategory(categoryId)
    viewModel.expenseDao.deleteCategoryById(categoryId)
}
