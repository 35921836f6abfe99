/*
 * Navigation directions from the category list to the category editor, carrying a category id and
 * a screen title. getArguments packs both into a new Bundle under the keys categoryId and title,
 * which must match the argument names of the target destination. equals and hashCode use only
 * those two fields, because actionId is the same for every instance.
 */
package app.accounts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import org.pelberel.apps.expense.tracker.R;

public final class CategoryListToEditCategoryAction implements NavDirections {
    public final long categoryId;
    public final int actionId;
    public final String title;

    public CategoryListToEditCategoryAction(String title, long categoryId) {
        this.title = title;
        this.categoryId = categoryId;
        this.actionId = R.id.action_categoryListFragment_to_editCategoryFragment;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", this.categoryId);
        bundle.putString("title", this.title);
        return bundle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionCategoryListFragmentToEditCategoryFragment(title=");
        sb.append(this.title);
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the title hash with the 64-bit id folded into an int, as Long.hashCode does.
        // For example, title "A" (hash 65) with id 5 gives 65 * 31 + 5 = 2020.
        return (this.title.hashCode() * 31) + (int) (this.categoryId ^ (this.categoryId >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryListToEditCategoryAction)) {
            return false;
        }
        CategoryListToEditCategoryAction other = (CategoryListToEditCategoryAction) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.categoryId == other.categoryId;
    }
}
