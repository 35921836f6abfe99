/*
 * Groups the card and the texts and buttons of one expense row so an adapter can fill and wire a
 * row through fields. Nothing is bound or listened to here. The constructor copies each reference
 * into a final field, so a holder keeps pointing at the views it was built with.
 */
package app.databinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder for the views of one expense row.
 */
public final class ExpenseListItemBinding {
    public final MaterialCardView root;
    public final MaterialTextView categoryText;
    public final MaterialTextView dateText;
    /**
     * Each row has its own edit and delete button, so click listeners are set per row, not once
     * for the list.
     */
    public final MaterialButton deleteExpenseButton;
    public final MaterialTextView descriptionText;
    public final MaterialButton editExpenseButton;
    public final MaterialTextView expenseAmountText;

    public ExpenseListItemBinding(MaterialCardView root, MaterialTextView categoryText,
                                  MaterialTextView dateText, MaterialButton deleteExpenseButton,
                                  MaterialTextView descriptionText, MaterialButton editExpenseButton,
                                  MaterialTextView expenseAmountText) {
        this.root = root;
        this.categoryText = categoryText;
        this.dateText = dateText;
        this.deleteExpenseButton = deleteExpenseButton;
        this.descriptionText = descriptionText;
        this.editExpenseButton = editExpenseButton;
        this.expenseAmountText = expenseAmountText;
    }
}
