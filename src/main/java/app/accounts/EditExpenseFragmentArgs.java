/*
 * Carries one required expense id for the edit screen, parsed from a Bundle under the key
 * expenseId, which is the key ReportToEditExpenseAction writes.
 */
package app.accounts;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class EditExpenseFragmentArgs implements NavArgs {
    public final long expenseId;

    @Override
    public final String toString() {
        return "EditExpenseFragmentArgs(expenseId=" + expenseId + ')';
    }

    public EditExpenseFragmentArgs(long expenseId) {
        this.expenseId = expenseId;
    }

    /**
     * There is no default: a Bundle without expenseId throws IllegalArgumentException, while a
     * present key always yields its long value.
     */
    public static final EditExpenseFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(EditExpenseFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("expenseId")) {
            throw new IllegalArgumentException("Required argument \"expenseId\" is missing and does not have an android:defaultValue");
        } else {
            long expenseId = bundle.getLong("expenseId");
            return new EditExpenseFragmentArgs(expenseId);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof EditExpenseFragmentArgs)) {
            return false;
        } else {
            EditExpenseFragmentArgs other = (EditExpenseFragmentArgs) object;
            // Equality and hash both depend only on expenseId, so two instances for the same id
            // are interchangeable as map keys.
            return expenseId == other.expenseId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(expenseId);
    }
}
