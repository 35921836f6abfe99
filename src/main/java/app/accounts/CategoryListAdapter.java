/*
 * Shows categories as cards in a RecyclerView and reports edit and delete taps as category ids.
 * The adapter receives whole lists through submitList and diffs them with diffCallback.
 * onCreateViewHolder inflates one card per holder and gives it both click listeners, and
 * onBindViewHolder fills in the name and colour. The listeners call the holder's static handlers,
 * which look up the category at the row's current position and pass its id to onItemEdit or
 * onItemDelete.
 */
package app.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Category;
import app.databinding.CardLayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.pelberel.apps.expense.tracker.R;

public final class CategoryListAdapter extends ListAdapter<Category, CategoryListAdapter.CategoryViewHolder> {
    /**
     * Both checks use equals, so any change that makes two categories unequal is shown as a
     * removal plus an insertion rather than an in-place update of the same row.
     */
    public static final DiffUtil.ItemCallback<Category> diffCallback = new DiffUtil.ItemCallback<Category>() {
        @Override
        public final boolean areItemsTheSame(Category oldItem, Category newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areContentsTheSame(Category oldItem, Category newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
    /**
     * The callbacks take the category id, not the position, so the caller gets a stable key even
     * if the list changes before it acts.
     */
    public final Function1<Long, Unit> onItemDelete;
    public final Function1<Long, Unit> onItemEdit;

    @SuppressWarnings("unchecked")
    public CategoryListAdapter(Function1<? super Long, Unit> onItemEdit, Function1<? super Long, Unit> onItemDelete) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(onItemEdit, "onItemEdit");
        Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
        // The cast only narrows the declared parameter type, since a function that accepts a
        // supertype of Long also accepts a Long.
        this.onItemEdit = (Function1<Long, Unit>) onItemEdit;
        this.onItemDelete = (Function1<Long, Unit>) onItemDelete;
    }

    /**
     * Keeps the card binding so onBindViewHolder can reach the name and colour views without
     * searching the view tree again.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CardLayoutBinding binding;

        public CategoryViewHolder(CardLayoutBinding cardLayoutBinding) {
            super(cardLayoutBinding.cardView);
            this.binding = cardLayoutBinding;
        }

        // The click handlers sit here so they can reach the adapter's protected getItem().
        public static void onEditClick(CategoryListAdapter categoryListAdapter, CategoryViewHolder categoryViewHolder, View view) {
            Intrinsics.checkNotNullParameter(categoryListAdapter, "this$0");
            Intrinsics.checkNotNullParameter(categoryViewHolder, "$viewHolder");
            // The position is read at click time, so a row that has moved since binding still maps
            // to its current category; a row being removed has none, and its click is ignored.
            if (categoryViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            Category category = categoryListAdapter.getItem(categoryViewHolder.getBindingAdapterPosition());
            categoryListAdapter.onItemEdit.invoke(Long.valueOf(category.categoryId));
        }

        public static void onDeleteClick(CategoryListAdapter categoryListAdapter, CategoryViewHolder categoryViewHolder, View view) {
            Intrinsics.checkNotNullParameter(categoryListAdapter, "this$0");
            Intrinsics.checkNotNullParameter(categoryViewHolder, "$viewHolder");
            if (categoryViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            Category category = categoryListAdapter.getItem(categoryViewHolder.getBindingAdapterPosition());
            categoryListAdapter.onItemDelete.invoke(Long.valueOf(category.categoryId));
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are built for it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list_item, viewGroup, false);
        // id always holds the view being looked up, so a failed lookup makes the exception below
        // name exactly that view. For example, a row without a name view fails naming
        // category_name.
        int id = R.id.category_colour;
        View colourView = androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
        if (colourView != null) {
            id = R.id.category_name;
            MaterialTextView nameText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
            if (nameText != null) {
                id = R.id.delete_category_button;
                MaterialButton deleteButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                if (deleteButton != null) {
                    id = R.id.edit_category_button;
                    MaterialButton editButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                    if (editButton != null) {
                        // The root of the inflated row must be a MaterialCardView, or this cast
                        // fails.
                        MaterialCardView materialCardView = (MaterialCardView) itemView;
                        CardLayoutBinding cardLayoutBinding = new CardLayoutBinding(materialCardView, colourView, nameText, deleteButton, editButton);
                        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(cardLayoutBinding);
                        // Listeners are set once per holder and reused across every rebind, which
                        // is why the handlers read the position at click time.
                        editButton.setOnClickListener(new EditCategoryClickListener(this, categoryViewHolder));
                        deleteButton.setOnClickListener(new DeleteCategoryClickListener(this, categoryViewHolder));
                        return categoryViewHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Category category = (Category) item;
        MaterialTextView labelView = categoryViewHolder.binding.labelView;
        // SPANNABLE stores the name as a Spannable, so spans can be added to the shown text later.
        labelView.setText(category.categoryName, TextView.BufferType.SPANNABLE);
        // The stored colour is applied directly as a colour int on the divider's background.
        categoryViewHolder.binding.dividerView.setBackgroundColor(category.colour);
    }
}
