/*
 * Holds the views of the account selector screen so callers reach them as fields instead of
 * finding each by id. The constructor stores every reference as given and inflates nothing, so a
 * null argument stays null in its final field. The accounts list and the three views for the
 * selected account are kept apart as separate fields.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_account_selector.
 */
public final class AccountSelectorBinding {
    public final ConstraintLayout root;
    public final RecyclerView accountsRecyclerView;
    public final MaterialTextView selectedAccountDescriptionText;
    public final ShapeableImageView selectedAccountImage;
    public final MaterialTextView selectedAccountNameText;

    public AccountSelectorBinding(ConstraintLayout root, RecyclerView accountsRecyclerView,
                                  MaterialTextView selectedAccountDescriptionText,
                                  ShapeableImageView selectedAccountImage,
                                  MaterialTextView selectedAccountNameText) {
        this.root = root;
        this.accountsRecyclerView = accountsRecyclerView;
        this.selectedAccountDescriptionText = selectedAccountDescriptionText;
        this.selectedAccountImage = selectedAccountImage;
        this.selectedAccountNameText = selectedAccountNameText;
    }
}
