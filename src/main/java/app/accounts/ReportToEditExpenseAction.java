/*
 * Describes the navigation action action_reportPagerFragment_to_editExpenseFragment, carrying one
 * expense id as a long under the key expenseId.
 */
package app.accounts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.pelberel.apps.expense.tracker.R;

public final class ReportToEditExpenseAction implements NavDirections {
    public final long expenseId;

    @Override
    public final String toString() {
        return "ActionReportPagerFragmentToEditExpenseFragment(expenseId=" + expenseId + ')';
    }

    public ReportToEditExpenseAction(long expenseId) {
        this.expenseId = expenseId;
    }

    /**
     * Builds a new Bundle on each call; EditExpenseFragmentArgs.fromBundle reads this same key and
     * throws when it is absent.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("expenseId", expenseId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_reportPagerFragment_to_editExpenseFragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ReportToEditExpenseAction)) {
            return false;
        } else {
            ReportToEditExpenseAction other = (ReportToEditExpenseAction) object;
            // Equality and hash depend only on expenseId, so two actions for the same id are
            // equal.
            return expenseId == other.expenseId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(expenseId);
    }
}
