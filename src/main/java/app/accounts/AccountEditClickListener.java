package app.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Built once for each view holder, while the holder is being created.
 */
public final class AccountEditClickListener implements View.OnClickListener {
    public final AccountEditAdapter adapter;
    public final AccountEditAdapter.AccountEditViewHolder viewHolder;

    public AccountEditClickListener(AccountEditAdapter accountEditAdapter, AccountEditAdapter.AccountEditViewHolder viewHolder) {
        this.adapter = accountEditAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AccountEditAdapter accountEditAdapter = this.adapter;
        RecyclerView.b0_2 viewHolder = this.viewHolder;
        i6.i_2.g(accountEditAdapter, "this$0");
        i6.i_2.g(viewHolder, "$viewHolder");
        h6.l_2 onEditClick = accountEditAdapter.onEditClick;
        Object item = accountEditAdapter.q(viewHolder.e());
        i6.i_2.f(item, "getItem(viewHolder.adapterPosition)");
        onEditClick.k(item);
    }
}
