package app.accounts;

import android.content.Context;

import app.data.ExpenseDao;

import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;
import org.pelberel.apps.expense.tracker.R;

/**
 * Holds the text fields of the account form. The currency symbol is read only once, so a later
 * preference change is not seen by this instance.
 */
public final class ExpenseViewModel extends androidx.lifecycle.b_2 {
    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.h_2 expenses;
    public final androidx.lifecycle.d0_2<String> title;
    public final androidx.lifecycle.d0_2<String> description;
    public final androidx.lifecycle.d0_2<String> category;
    public final androidx.lifecycle.d0_2<String> amount;
    public final String currencySymbol;

    public ExpenseViewModel(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao2) {
        super(expenseTrackerApplication);
        i6.i_2.g(expenseTrackerApplication, "app");
        i6.i_2.g(expenseDao2, "expenseDao");
        this.expenseDao = expenseDao2;
        // Wraps the DAO's getAccounts query; despite the field name, it carries accounts.
        this.expenses = (androidx.lifecycle.h_2) androidx.lifecycle.l_2.a(expenseDao2.getAccounts());
        this.title = new androidx.lifecycle.d0_2<>();
        this.description = new androidx.lifecycle.d0_2<>();
        this.category = new androidx.lifecycle.d0_2<>();
        this.amount = new androidx.lifecycle.d0_2<>();
        Context context = getContext();
        // A missing preference yields "", so currencySymbol is never null.
        String string = context.getSharedPreferences(androidx.preference.e_2.a(context), 0)
                .getString(context.getString(R.string.currency_symbol_key), "");
        this.currencySymbol = string == null ? "" : string;
        // Every field starts with a value, so bound views never receive null.
        clearFields();
    }

    public final Context getContext() {
        Context applicationContext = d_4.getApplicationContext();
        i6.i_2.f(applicationContext, "getApplication<Application>().applicationContext");
        return applicationContext;
    }

    /**
     * Returns 1 when the selected category equals the expense-account-type string, otherwise 0.
     * The category must already be set.
     */
    public static final int isExpenseAccount(ExpenseViewModel viewModel) {
        String string = viewModel.getContext().getString(R.string.expense_account_type);
        i6.i_2.f(string, "getContext().getString(R…ing.expense_account_type)");
        Object selectedCategory = viewModel.category.d();
        i6.i_2.c(selectedCategory);
        return i6.i_2.a(selectedCategory, string) ? 1 : 0;
    }

    public final void clearFields() {
        this.title.j("");
        this.description.j("");
        this.category.j("");
        // Amount starts as the text "0.0" rather than empty.
        this.amount.j("0.0");
    }
}
