/*
 * Passes the id of one expense to the holder's onDeleteClick callback when its delete control is
 * tapped. Unlike the category listeners, the expense is fixed when this listener is constructed,
 * so the listener keeps reporting that expense until it is replaced.
 */
package app.accounts;

import android.view.View;

import app.data.ExpenseDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ExpenseDeleteClickListener implements View.OnClickListener {
    public final ExpenseAdapter.ExpenseViewHolder viewHolder;
    public final ExpenseDetails expense;

    public ExpenseDeleteClickListener(ExpenseAdapter.ExpenseViewHolder expenseViewHolder, ExpenseDetails expenseDetails) {
        this.viewHolder = expenseViewHolder;
        this.expense = expenseDetails;
    }

    @Override
    public final void onClick(View view) {
        ExpenseAdapter.ExpenseViewHolder viewHolder = this.viewHolder;
        ExpenseDetails expense = this.expense;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(expense, "$expense");
        viewHolder.onDeleteClick.invoke(expense.expenseId);
    }
}
