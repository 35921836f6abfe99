/*
 * Feeds the adapter a filtered copy of each category list it observes. Every emitted list is
 * copied into a new ArrayList without the excluded ids, so the source list is not changed and
 * submitList always gets a new list instance to diff. An empty source yields an empty list.
 */
package app.accounts;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.data.Category;

public final class CategoryListObserver implements Observer<List<Category>> {
    public final CategoryListAdapter adapter;

    public CategoryListObserver(CategoryListAdapter categoryListAdapter) {
        this.adapter = categoryListAdapter;
    }

    @Override
    public final void onChanged(List<Category> list) {
        CategoryListAdapter categoryListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(categoryListAdapter, "$adapter");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Collection shownCategories = new ArrayList();
        for (Object item : list) {
            Category category = (Category) item;
            // Categories with ids 10 to 13 are left out of the list.
            if (category.categoryId != 10 && category.categoryId != 12 && category.categoryId != 11 && category.categoryId != 13) {
                shownCategories.add(item);
            }
        }
        categoryListAdapter.submitList((List) shownCategories);
    }
}
