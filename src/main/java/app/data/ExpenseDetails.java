/*
 * Immutable summary of one expense together with its category's id and name, plus description,
 * date and amount; equality and hashing cover all six fields.
 */
package app.data;

import java.time.LocalDate;
import java.util.Objects;

public final class ExpenseDetails {
    public final long expenseId;

    public final long categoryId;
    public final String categoryName;

    public final LocalDate transactionDate;

    public final String description;

    public final double amount;

    /**
     * Only the date is required non-null; categoryName and description are stored as given. Note
     * the argument order: description comes before date, unlike the field order.
     */
    public ExpenseDetails(long id,
                          long categoryId,
                          String categoryName,
                          String description,
                          LocalDate date,
                          double amount) {
        this.expenseId = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.description = description;
        this.transactionDate = Objects.requireNonNull(date);
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "ExpenseDetails(" +
                "id=" + expenseId +
                ", categoryId=" + categoryId +
                ", categoryName=" + categoryName +
                ", description=" + description +
                ", transactionDate=" + transactionDate +
                ", amount=" + amount +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpenseDetails)) return false;

        ExpenseDetails that = (ExpenseDetails) o;

        if (expenseId != that.expenseId) return false;
        if (categoryId != that.categoryId) return false;
        if (!Objects.equals(categoryName, that.categoryName))
            return false;
        if (!Objects.equals(description, that.description))
            return false;
        // transactionDate is never null after construction, so this reduces to LocalDate.equals.
        if (!Objects.equals(transactionDate, that.transactionDate))
            return false;
        // Boxed Double.equals treats NaN as equal to itself and separates 0.0 from -0.0,
        // consistent with Double.hashCode.
        return Objects.equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        // categoryName is dereferenced (the schema keeps it non-null); a null description hashes
        // as 0, as the constructor and equals allow it.
        int result = Long.hashCode(expenseId);
        result = 31 * result + Long.hashCode(categoryId);
        result = 31 * result + categoryName.hashCode();
        result = 31 * result + Objects.hashCode(description);
        // The constructor's null check on the date lets this call run without a guard.
        result = 31 * result + transactionDate.hashCode();
        result = 31 * result + Double.hashCode(amount);
        return result;
    }
}
