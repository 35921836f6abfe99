/*
 * Immutable record of one transaction: account id, category id, optional description, date,
 * amount, currency, and integer state and type codes. A shorter constructor builds an expense with
 * id 0 and a fixed state. withTransactionId later produces a copy carrying a real id and leaves
 * the original untouched. equals and hashCode cover all nine fields.
 */
package app.data;

import java.time.LocalDate;
import java.util.Objects;

public final class Expense {
    public final long transactionId;

    public final long accountId;

    public final long expenseCategory;

    public final String expenseDescription;

    public final LocalDate expenseDate;

    public final double expenseAmount;

    public final String expenseCurrency;

    public final int expenseState;

    public final int expenseType;

    /**
     * Stores every argument unchecked; categoryId lands in expenseCategory.
     */
    public Expense(long transactionId, long accountId, long categoryId, String description,
                   LocalDate date, double amount, String currency, int state, int type) {
        this.transactionId = transactionId;
        this.accountId = accountId;
        this.expenseCategory = categoryId;
        this.expenseDescription = description;
        this.expenseDate = date;
        this.expenseAmount = amount;
        this.expenseCurrency = currency;
        this.expenseState = state;
        this.expenseType = type;
    }

    /**
     * Sets transactionId to 0 and passes the other arguments through in order, so callers supply
     * everything except the id and state.
     */
    public Expense(long accountId, long categoryId, String description,
                   LocalDate date, double amount, String currency, int type) {
        this(0, accountId, categoryId, description, date, amount, currency,
                // default state for new expenses
                2, type);
    }

    /**
     * Copies the other eight fields from the given expense and swaps in transactionId; for
     * example, an expense built with id 0 and copied with 42 differs from its source only in that
     * id, so the two are not equal.
     */
    public static Expense withTransactionId(Expense expense, long transactionId) {
        return new Expense(transactionId, expense.accountId,
                expense.expenseCategory, expense.expenseDescription,
                expense.expenseDate, expense.expenseAmount, expense.expenseCurrency,
                expense.expenseState, expense.expenseType);
    }

    @Override
    public String toString() {
        return "Expense(" +
                "transactionId=" + transactionId +
                ", accountId=" + accountId +
                ", expenseCategory=" + expenseCategory +
                ", expenseDescription=" + expenseDescription +
                ", expenseDate=" + expenseDate +
                ", expenseAmount=" + expenseAmount +
                ", expenseCurrency=" + expenseCurrency +
                ", expenseState=" + expenseState +
                ", expenseType=" + expenseType +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Expense)) return false;

        Expense expense = (Expense) o;

        if (transactionId != expense.transactionId) return false;
        if (accountId != expense.accountId) return false;
        if (expenseCategory != expense.expenseCategory) return false;
        if (!Objects.equals(expenseDescription, expense.expenseDescription))
            return false;
        if (!Objects.equals(expenseDate, expense.expenseDate))
            return false;
        // Amounts compare through boxed Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ, which agrees with Double.hashCode below.
        if (!Objects.equals(expenseAmount, expense.expenseAmount))
            return false;
        if (!Objects.equals(expenseCurrency, expense.expenseCurrency))
            return false;
        if (expenseState != expense.expenseState) return false;
        return expenseType == expense.expenseType;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(transactionId);
        result = 31 * result + Long.hashCode(accountId);
        result = 31 * result + Long.hashCode(expenseCategory);
        result = 31 * result + (expenseDescription != null ? expenseDescription.hashCode() : 0);
        result = 31 * result + expenseDate.hashCode();
        result = 31 * result + Double.hashCode(expenseAmount);
        result = 31 * result + expenseCurrency.hashCode();
        result = 31 * result + expenseState;
        result = 31 * result + expenseType;
        return result;
    }
}
