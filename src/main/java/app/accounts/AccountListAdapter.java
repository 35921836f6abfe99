/*
 * Shows accounts as plain clickable rows in a RecyclerView. Rows come from the list last submitted
 * to this ListAdapter, and DIFF_CALLBACK matches old and new entries by accountId.
 * onCreateViewHolder inflates a row, finds its three child views, wraps them in an
 * AccountListItemBinding inside an AccountViewHolder and attaches an AccountClickListener to the
 * whole row. onBindViewHolder then writes the Account's name, description and type icon into those
 * views.
 */
package app.accounts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.data.Account;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.viewbinding.AccountListItemBinding;

public final class AccountListAdapter extends ListAdapter {
    /**
     * Handed to each new view holder, and the holder's constructor requires it to be non-null.
     */
    public final Context context;
    /**
     * Stored for the per-row AccountClickListener, which is built with a reference to this
     * adapter.
     */
    public final Function1<Account, Unit> onItemClick;

    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final AccountListItemBinding binding;
        public final Context context;

        public AccountViewHolder(AccountListItemBinding binding, Context context) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(context, "context");
            this.binding = binding;
            this.context = context;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(org.pelberel.apps.expense.tracker.R.layout.account_list_item, viewGroup, false);
        // missingId is set to each id just before that id is looked up, so the exception below
        // names the first view the layout lacks; a layout without account_name_text, for example,
        // fails with that id's resource name.
        int missingId = org.pelberel.apps.expense.tracker.R.id.account_description_text;
        // findChildViewById searches the row's descendants for the id and returns null when none
        // of them has it.
        MaterialTextView descriptionText = (MaterialTextView) ViewBindings.findChildViewById(itemView, org.pelberel.apps.expense.tracker.R.id.account_description_text);
        if (descriptionText != null) {
            missingId = org.pelberel.apps.expense.tracker.R.id.account_image;
            ShapeableImageView accountImage = (ShapeableImageView) ViewBindings.findChildViewById(itemView, org.pelberel.apps.expense.tracker.R.id.account_image);
            if (accountImage != null) {
                missingId = org.pelberel.apps.expense.tracker.R.id.account_name_text;
                MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(itemView, org.pelberel.apps.expense.tracker.R.id.account_name_text);
                if (nameText != null) {
                    AccountViewHolder accountViewHolder = new AccountViewHolder(new AccountListItemBinding((ConstraintLayout) itemView, descriptionText, accountImage, nameText), this.context);
                    // Attaching the listener to itemView makes the whole row the click target; one
                    // listener is built per holder.
                    accountViewHolder.itemView.setOnClickListener(new AccountClickListener(accountViewHolder, this));
                    return accountViewHolder;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The arguments come in the reverse order of AccountEditAdapter's constructor: callback first,
     * then context.
     */
    public AccountListAdapter(Function1<? super Account, Unit> onItemClick, Context context) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<Account, Unit>) onItemClick;
        this.context = context;
    }

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Both checks compare only accountId, so entries with equal ids are treated as
            // unchanged and their rows are not rebound.
            return ((Account) oldItem).accountId == ((Account) newItem).accountId;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((Account) oldItem).accountId == ((Account) newItem).accountId;
        }
    };

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Account account = (Account) item;
        viewHolder.binding.accountNameText.setText(account.accountName, TextView.BufferType.SPANNABLE);
        viewHolder.binding.accountDescriptionText.setText(account.description, TextView.BufferType.SPANNABLE);
        // accountType 1 shows the credit card icon; any other value shows the bank icon.
        Drawable drawable = (account.accountType == 1 ? viewHolder.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_credit_card) : viewHolder.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_bank));
        viewHolder.binding.accountImage.setImageDrawable(drawable);
    }
}
