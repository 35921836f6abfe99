package app.accounts;

import app.data.ExpenseDao;

public final class AccountViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData<String> accountNameText;
    public final androidx.lifecycle.MutableLiveData<String> balanceText;
    public final androidx.lifecycle.MutableLiveData<String> descriptionText;
    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.MutableLiveData<String> titleText;
    public final androidx.lifecycle.MutableLiveData<String> typeText;

    /**
     * Title and account name start empty, while balance, description and type all start as the
     * text "0.0".
     */
    public AccountViewModel(ExpenseDao expenseDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
        this.titleText = new androidx.lifecycle.MutableLiveData<>("");
        this.accountNameText = new androidx.lifecycle.MutableLiveData<>("");
        this.balanceText = new androidx.lifecycle.MutableLiveData<>("0.0");
        this.descriptionText = new androidx.lifecycle.MutableLiveData<>("0.0");
        this.typeText = new androidx.lifecycle.MutableLiveData<>("0.0");
    }
}
