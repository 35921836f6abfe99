package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Query to delete an Expense from database by Id.
 */
public final class DeleteExpenseQuery extends SharedSQLiteStatement {
  public DeleteExpenseQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // One parameter, the expense id. An unmatched id deletes nothing.
    return "DELETE FROM Expense WHERE id = ?";
  }
}
