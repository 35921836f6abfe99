/*
 * Holds observable text for the accounts screen: currency and number format names and the bank,
 * credit and cash balance strings, along with the ExpenseDao it was built with.
 */
package app.accounts;

import app.data.ExpenseDao;

public final class AccountViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Each MutableLiveData field is final, so observers stay attached to the same holder and only
     * its value changes.
     */
    public final androidx.lifecycle.MutableLiveData<String> numberFormatName;
    public final androidx.lifecycle.MutableLiveData<String> bankBalanceText;
    public final androidx.lifecycle.MutableLiveData<String> creditBalanceText;
    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.MutableLiveData<String> currencyName;
    public final androidx.lifecycle.MutableLiveData<String> cashBalanceText;

    /**
     * Currency and number format start empty, while the three balances all start as the
     * text "0.0".
     */
    public AccountViewModel(ExpenseDao expenseDao) {
        // A null DAO fails here, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
        this.currencyName = new androidx.lifecycle.MutableLiveData<>("");
        this.numberFormatName = new androidx.lifecycle.MutableLiveData<>("");
        this.bankBalanceText = new androidx.lifecycle.MutableLiveData<>("0.0");
        this.creditBalanceText = new androidx.lifecycle.MutableLiveData<>("0.0");
        this.cashBalanceText = new androidx.lifecycle.MutableLiveData<>("0.0");
    }
}
