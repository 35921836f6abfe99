package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of a card with a divider, a label and two buttons.
 */
public final class CardLayoutBinding {

    // the card view.
    @NonNull
    public final MaterialCardView cardView;

    // the divider view
    @NonNull public final View dividerView;

    // the label of the card
    @NonNull
    public final MaterialTextView labelView;

    /**
     * viewCard is held as cardView and divider as dividerView. Only the card, divider and label
     * are kept as fields.
     */
    public CardLayoutBinding(@NonNull MaterialCardView viewCard,
                              @NonNull View divider
                            , @NonNull MaterialTextView labelView, @NonNull MaterialButton editRecord
                            , @NonNull MaterialButton saveEditedRecord) {
        this.cardView = viewCard;
        this.dividerView = divider;
        this.labelView = labelView;

    }
}
