package app.data;

import m1.q_2;
import m1.v_2;

/**
 * Query to delete an Expense from database by Id.
 */
public final class DeleteExpenseQuery extends v_2 {
  public DeleteExpenseQuery(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // One parameter, the expense id. An unmatched id deletes nothing.
    return "DELETE FROM Expense WHERE id = ?";
  }
}
