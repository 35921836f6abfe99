/*
 * Holds the navigation arguments for category editing: a required non-null title and a category
 * id, read from a Bundle, with value equality over both fields.
 */
package app.accounts;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddEditCategoryFragmentArgs implements NavArgs {
    public final String title;
    public final long categoryId;

    @Override
    public final String toString() {
        return "AddEditCategoryFragmentArgs(title=" + title + ", categoryId=" + categoryId + ')';
    }

    public AddEditCategoryFragmentArgs(String title, long categoryId) {
        this.title = title;
        this.categoryId = categoryId;
    }

    /**
     * Sets the class loader before reading. An absent categoryId becomes -1, while a missing key
     * or a null value for title throws IllegalArgumentException.
     */
    public static final AddEditCategoryFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AddEditCategoryFragmentArgs.class.getClassLoader());
        long categoryId = bundle.containsKey("categoryId") ? bundle.getLong("categoryId") : -1L;
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        } else {
            String title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
                return new AddEditCategoryFragmentArgs(title, categoryId);
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AddEditCategoryFragmentArgs)) {
            return false;
        } else {
            AddEditCategoryFragmentArgs other = (AddEditCategoryFragmentArgs) object;
            return !title.equals(other.title) ? false : categoryId == other.categoryId;
        }
    }

    @Override
    public final int hashCode() {
        // Combines both fields as the title hash times 31 plus the id hash, matching equals; for
        // example, categoryId -1 gives Long.hashCode 0, so the result is title.hashCode() * 31.
        int result = title.hashCode();
        return result * 31 + Long.hashCode(categoryId);
    }
}
