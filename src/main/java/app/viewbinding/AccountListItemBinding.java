/*
 * Gives one account row's root, name, description and image as fields. The constructor stores the
 * references as passed and checks none of them. The fields are final, so a holder is tied to the
 * row views it was built with.
 */
package app.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of account_list_item.
 */
public final class AccountListItemBinding {
    public final ConstraintLayout root;
    public final MaterialTextView accountDescriptionText;
    public final ShapeableImageView accountImage;
    public final MaterialTextView accountNameText;

    public AccountListItemBinding(ConstraintLayout root, MaterialTextView accountDescriptionText,
                                  ShapeableImageView accountImage, MaterialTextView accountNameText) {
        this.root = root;
        this.accountDescriptionText = accountDescriptionText;
        this.accountImage = accountImage;
        this.accountNameText = accountNameText;
    }
}
