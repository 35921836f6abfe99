/*
 * Inserts a category built from the view model's name and color; if either is null, it throws.
 */
package app.accounts

import app.data.Category

suspend fun addCategoryCoroutine(viewModel: CategoryViewModel) {
    viewModel.expenseDao.insertCategory(
        Category(
            0,
            viewModel.name.value!!,
            viewModel.color.value!!
        )
    )
}
