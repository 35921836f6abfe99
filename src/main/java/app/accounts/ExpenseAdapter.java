/*
 * Renders ExpenseDetails rows as cards in a RecyclerView, diffing submitted lists first by expense
 * id and then by full equality. The adapter inflates each card, wires its views by hand and hands
 * the edit and delete callbacks to every holder. Each bind fills the texts and attaches listeners
 * that report the row's expense id back to those callbacks, so the callers decide what edit and
 * delete do.
 */
package app.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ExpenseDetails;
import app.databinding.ExpenseListItemBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.pelberel.apps.expense.tracker.R;

public final class ExpenseAdapter extends ListAdapter<ExpenseDetails, RecyclerView.ViewHolder> {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();
    public final Context context;
    public final Function1<Long, Unit> onEditClick;
    public final Function1<Long, Unit> onDeleteClick;

    public static final class DiffCallback extends DiffUtil.ItemCallback<ExpenseDetails> {
        DiffCallback() {
        }

        /**
         * Rows with the same expenseId are treated as one item, so an edited expense is reported
         * as a change rather than as a removal plus an insertion.
         */
        @Override
        public final boolean areItemsTheSame(ExpenseDetails oldItem, ExpenseDetails newItem) {
            return oldItem.expenseId == newItem.expenseId;
        }

        /**
         * Contents are compared with ExpenseDetails.equals; when it returns false for a row with
         * the same id, that row is rebound.
         */
        @Override
        public final boolean areContentsTheSame(ExpenseDetails oldItem, ExpenseDetails newItem) {
            return oldItem.equals(newItem);
        }
    }

    /**
     * Keeps the binding of one card plus the two callbacks that it hands to new click listeners
     * each time it is bound.
     */
    public static final class ExpenseViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final Function1<Long, Unit> onEditClick;
        public final Function1<Long, Unit> onDeleteClick;
        public final ExpenseListItemBinding binding;

        public ExpenseViewHolder(ExpenseListItemBinding expenseListItemBinding, Context context, Function1<? super Long, Unit> onEditClick,
                                 Function1<? super Long, Unit> onDeleteClick) {
            super(expenseListItemBinding.root);
            this.binding = expenseListItemBinding;
            this.context = context;
            this.onEditClick = (Function1<Long, Unit>) onEditClick;
            this.onDeleteClick = (Function1<Long, Unit>) onDeleteClick;
        }

        /**
         * Runs on every bind, including for recycled holders, so it rebuilds all texts and
         * replaces both listeners; both formatters use the device's default locale.
         */
        public final void bind(final ExpenseDetails expense) {
            var format = NumberFormat.getCurrencyInstance();
            var dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);

            // Only amounts above zero get the positive colour; zero and negative amounts get the
            // negative colour, so -12.5 shows the currency text of 12.5 in the negative colour.
            var colorResId = expense.amount > 0 ? R.color.amount_positive : R.color.amount_negative;
            var binding = this.binding;

            // The sign is dropped from the text and shown only through the colour.
            binding.expenseAmountText.setText(format.format(Math.abs(expense.amount)), TextView.BufferType.SPANNABLE);
            binding.expenseAmountText.setTextColor(context.getColor(colorResId));
            binding.categoryText.setText(expense.categoryName, TextView.BufferType.SPANNABLE);
            binding.dateText.setText(expense.transactionDate.format(dateFormatter), TextView.BufferType.SPANNABLE);
            binding.descriptionText.setText(expense.description, TextView.BufferType.SPANNABLE);
            // Each listener captures this expense, so a click reports the id of the row as it was
            // last bound, not as it was first created.
            binding.editExpenseButton
                    .setOnClickListener(new ExpenseEditClickListener(this, expense));
            binding.deleteExpenseButton
                    .setOnClickListener(new ExpenseDeleteClickListener(this, expense));
        }

    }

    /**
     * Stores the context for colour lookups and the two callbacks, which receive an expense id
     * when a row's edit or delete button is clicked.
     */
    public ExpenseAdapter(Context context, Function1<? super Long, Unit> onEditClick,
                          Function1<? super Long, Unit> onDeleteClick) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.onEditClick = (Function1<Long, Unit>) onEditClick;
        this.onDeleteClick = (Function1<Long, Unit>) onDeleteClick;
    }

    /**
     * Looks up every required child by id; id always holds the id of the view being checked, so
     * the thrown message names the first one that is missing.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_list_item, parent, false);
        int id = R.id.category_text;
        MaterialTextView categoryText = (MaterialTextView) view.findViewById(R.id.category_text);
        if (categoryText != null) {
            id = R.id.date_text;
            MaterialTextView dateText = (MaterialTextView) view.findViewById(R.id.date_text);
            if (dateText != null) {
                id = R.id.delete_expense_button;
                MaterialButton deleteButton = (MaterialButton) view.findViewById(R.id.delete_expense_button);
                if (deleteButton != null) {
                    id = R.id.description_text;
                    MaterialTextView descriptionText = (MaterialTextView) view.findViewById(
                            R.id.description_text);
                    if (descriptionText != null) {
                        id = R.id.divider;
                        // The divider must exist, although the binding does not keep it.
                        if (view.findViewById(R.id.divider) != null) {
                            id = R.id.edit_expense_button;
                            MaterialButton editButton = (MaterialButton) view.findViewById(
                                    R.id.edit_expense_button);
                            if (editButton != null) {
                                id = R.id.expense_amount_text;
                                MaterialTextView amountText = (MaterialTextView) view.findViewById(
                                        R.id.expense_amount_text);
                                if (amountText != null) {
                                    // Casts the inflated root to MaterialCardView, so the layout's
                                    // root must be of that type.
                                    var binding = new ExpenseListItemBinding((MaterialCardView) view, categoryText,
                                            dateText, deleteButton, descriptionText, editButton, amountText);
                                    return new ExpenseViewHolder(binding, context, onEditClick, onDeleteClick);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ExpenseViewHolder instances.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var viewHolder = (ExpenseViewHolder) holder;
        var expense = getItem(position);
        viewHolder.bind(expense);
    }
}
