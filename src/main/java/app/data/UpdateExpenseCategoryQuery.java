package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Query to change the categories of expenses by categoryId.
 */
public final class UpdateExpenseCategoryQuery extends SharedSQLiteStatement {
  public UpdateExpenseCategoryQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Parameter 1 is the new category and 2 the old one. Every matching expense moves.
    return "UPDATE Expense SET category_id = ? WHERE category_id = ?";
  }
}
