package app.accounts;

import app.data.ExpenseDao;

public final class AccountViewModel extends androidx.lifecycle.r0_2 {
    public final androidx.lifecycle.d0_2<String> accountNameText;
    public final androidx.lifecycle.d0_2<String> balanceText;
    public final androidx.lifecycle.d0_2<String> descriptionText;
    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.d0_2<String> titleText;
    public final androidx.lifecycle.d0_2<String> typeText;

    /**
     * Title and account name start empty, while balance, description and type all start as the
     * text "0.0".
     */
    public AccountViewModel(ExpenseDao expenseDao) {
        i6.i_2.g(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
        this.titleText = new androidx.lifecycle.d0_2<>("");
        this.accountNameText = new androidx.lifecycle.d0_2<>("");
        this.balanceText = new androidx.lifecycle.d0_2<>("0.0");
        this.descriptionText = new androidx.lifecycle.d0_2<>("0.0");
        this.typeText = new androidx.lifecycle.d0_2<>("0.0");
    }
}
