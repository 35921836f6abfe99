/*
 * Receives each new list of accounts from an observed LiveData, drops the entry whose accountId is
 * 1, and submits the rest to the AccountEditAdapter given at construction. A null list is ignored,
 * so the adapter keeps whatever it last showed.
 */
package app.accounts;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.data.Account;
import kotlin.jvm.internal.Intrinsics;
import org.pelberel.apps.expense.tracker.AccountListFragment;

public final class AccountListObserver
implements Observer {
    public final AccountEditAdapter adapter;

    public AccountListObserver(AccountEditAdapter accountEditAdapter) {
        this.adapter = accountEditAdapter;
    }

    @Override
    public final void onChanged(Object object) {
        int keep;
        AccountEditAdapter accountEditAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(accountEditAdapter, "$adapter");
        List accounts = (List)object;
        if (accounts != null) {
            keep = 0;
            ArrayList list = new ArrayList();
            // Account 1 is left out of the list.
            for (Object account : accounts) {
                if (((Account)account).accountId != 1L) {
                    keep = 1;
                } else {
                    keep = 0;
                }
                // keep serves as the flag for the current element: 1 keeps it, 0 skips it.
                if (keep == 0) continue;
                list.add(account);
            }
            // A fresh ArrayList is submitted each time, so the adapter compares it against its
            // previous list; for example, accounts with ids 1, 2 and 5 arrive as a list of 2 and
            // 5.
            accountEditAdapter.submitList(list);
        }
    }
}
