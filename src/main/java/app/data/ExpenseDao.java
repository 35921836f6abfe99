package app.data;

import java.time.LocalDate;
import java.util.List;

/**
 * Calls that take a trailing continuation return Object; their result type is the continuation's
 * type argument.
 */
public interface ExpenseDao {
    t6.b_2<Category> getCategory(long categoryId);

    t6.b_2<Account> getAccount(long accountId);

    t6.b_2<List<Category>> getSpendingCategories();

    Object getSingleAccountBalance(long accountId, a6.d_2<? super Double> continuation);

    Object insertExpense(Expense expense, a6.d_2<? super y5.h_2> continuation);

    Object deleteAccountById(long accountId, a6.d_2<? super y5.h_2> continuation);

    t6.b_2<List<Account>> getAccounts();

    /**
     * The only call here that returns void and takes no continuation.
     */
    void updateCategory(Category category);

    Object updateExpense(Expense expense, a6.d_2<? super y5.h_2> continuation);

    /**
     * Both dates bound the range for this account. getExpenseDetails and getAccountBalance take
     * the same pair.
     */
    t6.b_2<List<SpendingPattern>> getSpendingPattern2(long accountId, LocalDate beginDate, LocalDate endDate);

    Object deleteExpenseById(long expenseId, a6.d_2<? super y5.h_2> continuation);

    t6.b_2<Expense> getExpense(long expenseId);

    Object insertCategory(Category category, a6.d_2<? super Long> continuation);

    Object updateAccount(Account account, a6.d_2<? super y5.h_2> continuation);

    Object insertAccount(Account account, a6.d_2<? super Long> continuation);

    Object deleteExpense(Expense expense, a6.d_2<? super y5.h_2> continuation);

    /**
     * The continuation here has no type argument, unlike the other calls.
     */
    Object updateExpenseCategory(long id, a6.d_2 continuation);

    t6.b_2<List<ExpenseDetails>> getExpenseDetails(long accountId, LocalDate beginDate, LocalDate endDate);

    t6.b_2<List<ExportDetails>> exportExpenses();

    Object getAccountBalance(long accountId, LocalDate beginDate, LocalDate endDate, a6.d_2<? super Double> continuation);
}
