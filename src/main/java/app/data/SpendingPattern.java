/*
 * Immutable total for one category, paired with its non-null name and colour, compared and hashed
 * on all three values.
 */
package app.data;

import java.util.Objects;

public final class SpendingPattern {
    public final double total;
    public final String categoryName;
    public final int categoryColour;

    /**
     * A null name throws NullPointerException; total is stored as given, including negative or NaN
     * values.
     */
    public SpendingPattern(double total, String name, int colour) {
        this.total = total;
        this.categoryName = Objects.requireNonNull(name);
        this.categoryColour = colour;
    }

    @Override
    public String toString() {
        return "SpendingPattern(" +
                "total=" + total +
                ", categoryName=" + categoryName +
                ", categoryColour=" + categoryColour +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpendingPattern)) return false;

        SpendingPattern that = (SpendingPattern) o;

        // Boxing routes total through Double.equals and the colour through Integer.equals, so NaN
        // totals compare equal while 0.0 and -0.0 do not, which Double.hashCode below agrees with.
        if (!Objects.equals(total, that.total)) return false;
        if (!Objects.equals(categoryName, that.categoryName))
            return false;
        return Objects.equals(categoryColour, that.categoryColour);
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(total);
        result = 31 * result + categoryName.hashCode();
        result = 31 * result + categoryColour;
        return result;
    }
}
