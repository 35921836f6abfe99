package app.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click handler. The item is looked up from the holder's position when the click happens, not
 * when the row was bound.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final AccountListAdapter.AccountViewHolder viewHolder;
    public final AccountListAdapter adapter;

    public AccountClickListener(AccountListAdapter.AccountViewHolder accountViewHolder, AccountListAdapter accountListAdapter) {
        this.viewHolder = accountViewHolder;
        this.adapter = accountListAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.b0_2 accountViewHolder = this.viewHolder;
        AccountListAdapter accountListAdapter = this.adapter;
        i6.i_2.g(accountViewHolder, "$accountViewHolder");
        i6.i_2.g(accountListAdapter, "this$0");
        // The callback receives whatever item sits at this position at click time.
        int position = accountViewHolder.e();
        h6.l_2 onItemClick = accountListAdapter.onItemClick;
        Object item = accountListAdapter.q(position);
        i6.i_2.f(item, "getItem(position)");
        onItemClick.k(item);
    }
}
