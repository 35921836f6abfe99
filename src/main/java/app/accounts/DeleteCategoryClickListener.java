/*
 * Forwards a delete tap on a category card to CategoryViewHolder.onDeleteClick, passing the
 * adapter and holder captured when the holder was created; the category itself is looked up only
 * at click time.
 */
package app.accounts;

import android.view.View;

public final class DeleteCategoryClickListener implements View.OnClickListener {
    public final CategoryListAdapter adapter;
    public final CategoryListAdapter.CategoryViewHolder viewHolder;

    public DeleteCategoryClickListener(CategoryListAdapter categoryListAdapter, CategoryListAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryListAdapter;
        this.viewHolder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CategoryListAdapter.CategoryViewHolder.onDeleteClick(this.adapter, this.viewHolder, view);
    }
}
