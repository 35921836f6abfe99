/*
 * Immutable value pairing an id with an expense description, category and account names, amount
 * and date, compared and hashed on all six fields.
 */
package app.data;

import java.time.LocalDate;
import java.util.Objects;

public final class ExportDetails {
    /**
     * categoryName, accountName and date throw NullPointerException when null; description alone
     * may be null. The final fields are declared after the constructor, which Java allows since it
     * only assigns them.
     */
    public ExportDetails(long exportId, String description, String categoryName,
                  String accountName, double amount, LocalDate date) {
        this.exportId = exportId;
        this.description = description;
        this.categoryName = Objects.requireNonNull(categoryName);
        this.accountName = Objects.requireNonNull(accountName);
        this.amount = amount;
        this.date = Objects.requireNonNull(date);
    }

    public final long exportId;
    public final String description;
    public final String categoryName;
    public final String accountName;
    public final double amount;
    public final LocalDate date;

    @Override
    public String toString() {
        return "ExportDetails(" +
                "id=" + exportId +
                ", description=" + description +
                ", categoryName=" + categoryName +
                ", accountName=" + accountName +
                ", amount=" + amount +
                ", date=" + date +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExportDetails)) return false;

        ExportDetails that = (ExportDetails) o;

        if (exportId != that.exportId) return false;
        if (!Objects.equals(description, that.description))
            return false;
        // categoryName and accountName are never null here, so Objects.equals simply defers to
        // String.equals for them.
        if (!Objects.equals(categoryName, that.categoryName))
            return false;
        if (!Objects.equals(accountName, that.accountName))
            return false;
        // Boxed Double.equals: NaN equals NaN and 0.0 differs from -0.0, matching Double.hashCode
        // below.
        if (!Objects.equals(amount, that.amount)) return false;
        return Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(exportId);
        // Only description needs a null guard; the other reference fields were checked in the
        // constructor.
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + categoryName.hashCode();
        result = 31 * result + accountName.hashCode();
        result = 31 * result + Double.hashCode(amount);
        result = 31 * result + date.hashCode();
        return result;
    }
}
