/*
 * Immutable value pairing a category id and non-null name with an integer colour, compared and
 * hashed on all three fields.
 */
package app.data;

import java.util.Objects;

public final class Category {
    public final long categoryId;

    public final String categoryName;

    public final int colour;

    /**
     * A null name throws NullPointerException here, so equals and hashCode can call methods on it
     * without checks.
     */
    public Category(long id, String name, int colour) {
        this.categoryId = id;
        this.categoryName = Objects.requireNonNull(name);
        this.colour = colour;
    }

    @Override
    public String toString() {
        return "Category(" +
                "id=" + categoryId +
                ", name=" + categoryName +
                ", colour=" + colour +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;

        Category category = (Category) o;

        if (categoryId != category.categoryId) return false;
        if (!categoryName.equals(category.categoryName)) return false;
        return colour == category.colour;
    }

    @Override
    public int hashCode() {
        // Starts from the id's hash and mixes in each field in the same order that equals compares
        // them.
        int result = Long.hashCode(categoryId);
        result = 31 * result + categoryName.hashCode();
        result = 31 * result + colour;
        return result;
    }
}
