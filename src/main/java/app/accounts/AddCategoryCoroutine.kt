package app.accounts

import app.data.Category

/**
 * Throws NullPointerException before any insert if name or color is still null.
 */
suspend fun addCategoryCoroutine(viewModel: CategoryViewModel) {
    viewModel.expenseDao.insertCategory(
        Category(
            categoryName = viewModel.name.value!!,
            colorCode = viewModel.color.value!!
        )
    )
}
