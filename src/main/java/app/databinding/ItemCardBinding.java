package app.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of a material card with a title, an icon and a value.
 */
public final class ItemCardBinding {

    // material card for the layout.
    @NonNull
    public final MaterialCardView cardView;
    // the title for the view card
    @NonNull
    public final MaterialTextView titleView;
    // the icon of the card.
    @NonNull
    public final ShapeableImageView iconView;
    // the value shown on the card
    @NonNull
    public final MaterialTextView amountView;

    /**
     * The root card is kept as cardView. Only the title, icon and amount views are held as fields.
     */
    public ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView titleView, @NonNull ShapeableImageView iconView, @NonNull MaterialTextView amountView, @NonNull MaterialButton detailsButton) {
        this.cardView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.amountView = amountView;

    }
}
