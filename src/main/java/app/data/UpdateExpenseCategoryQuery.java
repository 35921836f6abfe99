package app.data;

import m1.q_2;
import m1.v_2;

/**
 * Query to change the categories of expenses by categoryId.
 */
public final class UpdateExpenseCategoryQuery extends v_2 {
  public UpdateExpenseCategoryQuery(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Parameter 1 is the new category and 2 the old one. Every matching expense moves.
    return "UPDATE Expense SET category_id = ? WHERE category_id = ?";
  }
}
