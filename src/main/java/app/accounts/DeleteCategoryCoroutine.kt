package app.accounts

/**
 * Suspends until both deletes finish; if the first throws, the second never runs.
 */
suspend fun deleteCategoryCoroutine(viewModel: CategoryViewModel, categoryId: Long) {
    viewModel.expenseDao.deleteCategoryById(categoryId)
    viewModel.expenseDao.deleteAccountById(categoryId)
}
