package app.accounts;

import app.data.ExpenseDao;

public final class AccountViewModelFactory2 implements androidx.lifecycle.t0_2.b_2 {
    public final ExpenseDao expenseDao;

    public AccountViewModelFactory2(ExpenseDao expenseDao) {
        i6.i_2.g(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
    }

    @Override
    public final <T extends androidx.lifecycle.r0_2> T a(Class<T> cls) {
        // isAssignableFrom means a request for AccountViewModel, or for any supertype of it, gets
        // a new AccountViewModel. Every other class throws.
        if (cls.isAssignableFrom(AccountViewModel.class)) {
            return (T) new AccountViewModel(this.expenseDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel Class");
    }

    /**
     * The creation extras are ignored, so every ViewModel is built only from the DAO passed to the
     * constructor.
     */
    @Override
    public final androidx.lifecycle.r0_2 b(Class cls, e1.a_2 extras) {
        return a(cls);
    }
}
