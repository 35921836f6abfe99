/*
 * Immutable value holding an account's id, optional description, integer type, name and currency;
 * equality and hashing cover all five fields, so two instances built from the same values are
 * interchangeable in sets and as map keys.
 */
package app.data;

import java.util.Objects;

public final class Account {
    public final long accountId;

    public final String description;

    public final int accountType;

    public final String accountName;

    public final String currency;

    /**
     * Name and currency must be non-null and fail fast with NullPointerException; description may
     * be null, which equals and hashCode both tolerate.
     */
    public Account(long id, String description, int type, String name, String currency) {
        this.accountId = id;
        this.description = description;
        this.accountType = type;
        this.accountName = Objects.requireNonNull(name);
        this.currency = Objects.requireNonNull(currency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account)) return false;

        Account account = (Account) o;

        if (accountId != account.accountId) return false;
        if (!Objects.equals(description, account.description))
            return false;
        if (accountType != account.accountType) return false;
        // accountName and currency are dereferenced directly because the constructor rejects null
        // for both.
        if (!accountName.equals(account.accountName)) return false;
        return currency.equals(account.currency);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(accountId);
        // A null description contributes 0, matching the null-tolerant comparison in equals.
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + accountType;
        result = 31 * result + accountName.hashCode();
        result = 31 * result + currency.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Account(" +
                "id=" + accountId +
                ", description=" + description +
                ", type=" + accountType +
                ", name=" + accountName +
                ", currency=" + currency +
                ')';
    }
}
