package app.accounts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.data.Account;
import app.viewbinding.AccountListItemBinding;

/**
 * Read-only account list. A tap on a row passes that row's Account to onItemClick.
 */
public final class AccountListAdapter extends androidx.recyclerview.widget.y {
    public final Context context;
    public final h6.l_2<Account, y5.h_2> onItemClick;

    public static final class AccountViewHolder extends RecyclerView.b0_2 {
        public final AccountListItemBinding binding;
        public final Context context;

        public AccountViewHolder(AccountListItemBinding binding, Context context) {
            super((ConstraintLayout) binding.root);
            i6.i_2.g(context, "context");
            this.binding = binding;
            this.context = context;
        }
    }

    @Override
    public final RecyclerView.b0_2 i(ViewGroup viewGroup, int viewType) {
        i6.i_2.g(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(org.pelberel.apps.expense.tracker.R.layout.account_list_item, viewGroup, false);
        int missingId = org.pelberel.apps.expense.tracker.R.id.account_description_text;
        MaterialTextView materialTextView = (MaterialTextView) androidx.lifecycle.l_2.f(viewInflate, org.pelberel.apps.expense.tracker.R.id.account_description_text);
        if (materialTextView != null) {
            missingId = org.pelberel.apps.expense.tracker.R.id.account_image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.lifecycle.l_2.f(viewInflate, org.pelberel.apps.expense.tracker.R.id.account_image);
            if (shapeableImageView != null) {
                missingId = org.pelberel.apps.expense.tracker.R.id.account_name_text;
                MaterialTextView materialTextView2 = (MaterialTextView) androidx.lifecycle.l_2.f(viewInflate, org.pelberel.apps.expense.tracker.R.id.account_name_text);
                if (materialTextView2 != null) {
                    AccountViewHolder accountViewHolder = new AccountViewHolder(new AccountListItemBinding((ConstraintLayout) viewInflate, materialTextView, shapeableImageView, materialTextView2), this.context);
                    accountViewHolder.a.setOnClickListener(new AccountClickListener(accountViewHolder, this));
                    return accountViewHolder;
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The callback comes first and the context second, which is the reverse of
     * AccountEditAdapter's constructor.
     */
    public AccountListAdapter(h6.l_2<? super Account, y5.h_2> onItemClick, Context context) {
        super(DIFF_CALLBACK);
        i6.i_2.g(onItemClick, "onItemClick");
        this.onItemClick = (h6.l_2<Account, y5.h_2>) onItemClick;
        this.context = context;
    }

    /**
     * Both callbacks compare only accountId. A changed name, description or type under the same id
     * therefore counts as no change, and that row is not rebound.
     */
    public static final androidx.recyclerview.widget.r_2.d_2 DIFF_CALLBACK = new androidx.recyclerview.widget.r_2.d_2() {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            return ((Account) oldItem).accountId == ((Account) newItem).accountId;
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            return ((Account) oldItem).accountId == ((Account) newItem).accountId;
        }
    };

    @Override
    public final void h(RecyclerView.b0_2 holder, int position) {
        AccountViewHolder accountViewHolder2 = (AccountViewHolder) holder;
        Object item = q(position);
        i6.i_2.f(item, "getItem(position)");
        Account account = (Account) item;
        ((MaterialTextView) accountViewHolder2.binding.accountNameText).setText(account.accountName, TextView.BufferType.SPANNABLE);
        ((MaterialTextView) accountViewHolder2.binding.accountDescriptionText).setText(account.description, TextView.BufferType.SPANNABLE);
        // Type 1 shows the credit-card icon. Every other type value, including 0, shows the bank
        // icon.
        Drawable drawable = (account.accountType == 1 ? accountViewHolder2.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_credit_card) : accountViewHolder2.context.getDrawable(org.pelberel.apps.expense.tracker.R.drawable.ic_bank));
        ((ShapeableImageView) accountViewHolder2.binding.accountImage).setImageDrawable(drawable);
    }
}
