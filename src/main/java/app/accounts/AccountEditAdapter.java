/*
 * Shows accounts in a RecyclerView list where each row has an edit button. Rows come from the list
 * last submitted to this ListAdapter, and DIFF_CALLBACK decides which rows change between
 * submissions. onCreateViewHolder inflates one row, finds its four child views, wraps them in an
 * ItemCardBinding inside an AccountEditViewHolder and connects the edit button to an
 * AccountEditClickListener. onBindViewHolder later fills that holder from the Account at its
 * position, and a tap passes the current Account to onEditClick.
 */
package app.accounts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.data.Account;
import app.databinding.ItemCardBinding;

public final class AccountEditAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Handed to each view holder this adapter creates; the holder's copy is what onBindViewHolder
     * uses to load the row icon.
     */
    public final Context context;
    /**
     * Called with the Account of a row whose edit button is tapped; AccountEditClickListener reads
     * it from this field.
     */
    public final kotlin.jvm.functions.Function1<Account, kotlin.Unit> onEditClick;

    public static final class AccountEditViewHolder extends RecyclerView.ViewHolder {
        public final ItemCardBinding binding;
        public final Context context;

        /**
         * Rejects a null context at once, so every holder has one for loading drawables.
         */
        public AccountEditViewHolder(ItemCardBinding itemCardBinding, Context context) {
            super(itemCardBinding.cardView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.binding = itemCardBinding;
            this.context = context;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(org.pelberel.apps.expense.tracker.R.layout.account_item, viewGroup, false);
        // missingId is set to each id just before that id is looked up, so the exception below
        // reports the first view the layout lacks; for example, if account_image is absent,
        // missingId already holds account_image when its lookup returns null.
        int missingId = org.pelberel.apps.expense.tracker.R.id.account_description_text;
        MaterialTextView descriptionText = (MaterialTextView) itemView.findViewById(org.pelberel.apps.expense.tracker.R.id.account_description_text);
        if (descriptionText != null) {
            missingId = org.pelberel.apps.expense.tracker.R.id.account_image;
            ShapeableImageView accountImage = (ShapeableImageView) itemView.findViewById(org.pelberel.apps.expense.tracker.R.id.account_image);
            if (accountImage != null) {
                missingId = org.pelberel.apps.expense.tracker.R.id.account_name_text;
                MaterialTextView nameText = (MaterialTextView) itemView.findViewById(org.pelberel.apps.expense.tracker.R.id.account_name_text);
                if (nameText != null) {
                    missingId = org.pelberel.apps.expense.tracker.R.id.edit_account_button;
                    MaterialButton editButton = (MaterialButton) itemView.findViewById(org.pelberel.apps.expense.tracker.R.id.edit_account_button);
                    if (editButton != null) {
                        ItemCardBinding binding = new ItemCardBinding((MaterialCardView) itemView, descriptionText, accountImage, nameText, editButton);
                        AccountEditViewHolder accountEditViewHolder = new AccountEditViewHolder(binding, this.context);
                        // One listener is made per holder, not per bind, so it has to read the
                        // position when the click happens.
                        editButton.setOnClickListener(new AccountEditClickListener(this, accountEditViewHolder));
                        return accountEditViewHolder;
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AccountEditAdapter(Context context, kotlin.jvm.functions.Function1<? super Account, kotlin.Unit> onEditClick) {
        super(DIFF_CALLBACK);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEditClick, "onEditClick");
        this.context = context;
        this.onEditClick = (kotlin.jvm.functions.Function1<Account, kotlin.Unit>) onEditClick;
    }

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Both checks use Account.equals on the whole item, so an item that no longer equals
            // its old version counts as a different item rather than as the same item with new
            // content.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }
    };

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountEditViewHolder viewHolder = (AccountEditViewHolder) holder;
        // getItem reads from the list last submitted, so position must lie inside that list.
        Object item = getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Account account = (Account) item;
        viewHolder.binding.amountView.setText(account.accountName, TextView.BufferType.SPANNABLE);
        viewHolder.binding.titleView.setText(account.description, TextView.BufferType.SPANNABLE);
        // accountType 1 picks the credit card icon; every other value, including 0, picks the bank
        // icon.
        Drawable drawable = (account.accountType == 1 ? viewHolder.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_credit_card) : viewHolder.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_bank));
        viewHolder.binding.iconView.setImageDrawable(drawable);
    }
}
