/*
 * Holds the state of the account form: four MutableLiveData text fields, a LiveData of accounts
 * converted from the DAO's flow, and a currency symbol read once from default shared preferences.
 * The constructor sets every field and then calls clearFields, so observers find defined values
 * from the start. accountType turns the chosen category text into 1 or 0 by comparing it with the
 * expense account type string.
 */
package app.accounts;

import android.content.Context;

import app.data.ExpenseDao;

import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;
import org.pelberel.apps.expense.tracker.R;

public final class AccountFormViewModel extends androidx.lifecycle.AndroidViewModel {
    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.LiveData accounts;
    public final androidx.lifecycle.MutableLiveData<String> title;
    public final androidx.lifecycle.MutableLiveData<String> description;
    public final androidx.lifecycle.MutableLiveData<String> category;
    public final androidx.lifecycle.MutableLiveData<String> amount;
    public final String currencySymbol;

    public AccountFormViewModel(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao) {
        super(expenseTrackerApplication);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseTrackerApplication, "app");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
        // Wraps the DAO's getAccounts query.
        this.accounts = androidx.lifecycle.FlowLiveDataConversions.asLiveData(expenseDao.getAccounts());
        this.title = new androidx.lifecycle.MutableLiveData<>();
        this.description = new androidx.lifecycle.MutableLiveData<>();
        this.category = new androidx.lifecycle.MutableLiveData<>();
        this.amount = new androidx.lifecycle.MutableLiveData<>();
        // getContext already works here because super() has received the application.
        Context context = getContext();
        String storedSymbol = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.currency_symbol_key), "");
        // A null result is replaced by an empty string, so currencySymbol is never null.
        this.currencySymbol = storedSymbol == null ? "" : storedSymbol;
        clearFields();
    }

    public final Context getContext() {
        Context applicationContext = getApplication().getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        return applicationContext;
    }

    /**
     * Static helper that takes the view model explicitly. It returns 1 only when the category
     * field equals the expense account type string, and 0 for any other text, including the empty
     * string clearFields sets. checkNotNull throws if category holds null.
     */
    public static final int accountType(AccountFormViewModel viewModel) {
        String expenseAccountType = viewModel.getContext().getString(R.string.expense_account_type);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expenseAccountType, "getContext().getString(R…ing.expense_account_type)");
        Object selectedCategory = viewModel.category.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(selectedCategory);
        return kotlin.jvm.internal.Intrinsics.areEqual(selectedCategory, expenseAccountType) ? 1 : 0;
    }

    public final void clearFields() {
        this.title.setValue("");
        this.description.setValue("");
        this.category.setValue("");
        // Unlike the other three fields, amount starts as the text "0.0" rather than empty.
        this.amount.setValue("0.0");
    }
}
