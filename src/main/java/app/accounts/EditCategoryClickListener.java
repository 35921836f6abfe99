/*
 * Forwards an edit tap on a category card to CategoryViewHolder.onEditClick, passing the adapter
 * and holder captured when the holder was created; the category is looked up only at click time.
 */
package app.accounts;

import android.view.View;

public final class EditCategoryClickListener implements View.OnClickListener {
    public final CategoryListAdapter adapter;
    public final CategoryListAdapter.CategoryViewHolder viewHolder;

    public EditCategoryClickListener(CategoryListAdapter categoryListAdapter, CategoryListAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryListAdapter;
        this.viewHolder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CategoryListAdapter.CategoryViewHolder.onEditClick(this.adapter, this.viewHolder, view);
    }
}
