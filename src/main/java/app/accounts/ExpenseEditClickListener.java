package app.accounts;

import android.view.View;

import app.data.ExpenseDetails;

/**
 * Passes the bound expense's id to the holder's edit callback. The expense is fixed when bind
 * creates the listener.
 */
public final class ExpenseEditClickListener implements View.OnClickListener {
    public final ExpenseAdapter.ExpenseViewHolder holder;
    public final ExpenseDetails expense;

    @Override
    public final void onClick(View view) {
        holder.onEditClick.invoke(expense.expenseId);
    }

    public ExpenseEditClickListener(ExpenseAdapter.ExpenseViewHolder expenseViewHolder, ExpenseDetails expense) {
        this.holder = expenseViewHolder;
        this.expense = expense;
    }
}
