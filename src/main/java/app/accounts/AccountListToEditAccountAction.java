/*
 * Navigation directions from the account list to the edit-account screen, carrying a title and an
 * account id. getArguments packs them into a new Bundle under the keys "title" and "accountId",
 * and the action id is fixed at construction. Equality and hashing use only title and accountId,
 * the same two values that go into the Bundle.
 */
package app.accounts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import org.pelberel.apps.expense.tracker.R;

public final class AccountListToEditAccountAction implements NavDirections {

    public final int actionId;

    public final String title;
    public final long accountId;

    public AccountListToEditAccountAction(String title, long accountId) {
        this.title = title;
        this.accountId = accountId;
        this.actionId = R.id.action_accountListFragment_to_editAccountFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putLong("accountId", accountId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccountListToEditAccountAction)) {
            return false;
        }
        AccountListToEditAccountAction accountListToEditAccountAction = (AccountListToEditAccountAction) object;
        if (!Intrinsics.areEqual(title, accountListToEditAccountAction.title)) {
            return false;
        }
        return accountId == accountListToEditAccountAction.accountId;
    }

    @Override
    public final int hashCode() {
        // Combines the title hash with the long id folded to 32 bits by XOR of its halves, the
        // same scheme as Long.hashCode. The title must be non-null for this call, although equals
        // accepts a null title.
        return (title.hashCode() * 31) + ((int) (accountId ^ (accountId >>> 32)));
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionAccountListFragmentToEditAccountFragment(title=").append(title)
                .append(", accountId=").append(accountId).append(')').toString();
    }
}
