/*
 * Holds the one-parameter DELETE of a Category row by Id. A caller acquires the statement, binds
 * the id at position 1, executes it and releases it.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Query to delete category by Id.
 */
public final class DeleteCategoryQuery extends SharedSQLiteStatement {
  public DeleteCategoryQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Category WHERE Id = ?";
  }
}
