/*
 * Forwards a click on an account row to the adapter's onItemClick callback, passing the list item
 * at the row's binding position. The view holder and adapter are captured at construction, but the
 * item is looked up only when the click happens, so the callback receives whatever the adapter's
 * current list holds at that position at that moment.
 */
package app.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountListAdapter.AccountViewHolder viewHolder;
    public final AccountListAdapter adapter;

    public AccountClickListener(AccountListAdapter.AccountViewHolder accountViewHolder, AccountListAdapter accountListAdapter) {
        this.viewHolder = accountViewHolder;
        this.adapter = accountListAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder accountViewHolder = this.viewHolder;
        AccountListAdapter accountListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(accountViewHolder, "$accountViewHolder");
        Intrinsics.checkNotNullParameter(accountListAdapter, "this$0");
        int position = accountViewHolder.getBindingAdapterPosition();
        Function1 onItemClick = accountListAdapter.onItemClick;
        Object item = accountListAdapter.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        onItemClick.invoke(item);
    }
}
