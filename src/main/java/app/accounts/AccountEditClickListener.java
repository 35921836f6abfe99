/*
 * Handles taps on one account row's edit button. Each tap looks up the Account now at that
 * holder's position in the adapter's current list and passes it to the adapter's onEditClick
 * callback.
 */
package app.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountEditAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        kotlin.jvm.functions.Function1 onEditClick = accountEditAdapter.onEditClick;
        // The position is read at tap time, not at bind time, so a row that later list updates
        // have moved still reports the account it currently shows.
        Object item = accountEditAdapter.getCurrentList().get(viewHolder.getBindingAdapterPosition());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(viewHolder.adapterPosition)");
        onEditClick.invoke(item);
    }
}
