/*
 * Rewrites the name and colour of the Category row whose Id matches the entity's categoryId,
 * binding four parameters for Room's update call.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter to update Category in database.
 */
public final class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public CategoryUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `Category` SET `Id` = ?,`Name` = ?,`Colour` = ? WHERE `Id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    Category entity = (Category) o;
    statement.bindLong(1, entity.categoryId);
    if (entity.categoryName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.categoryName);
    }

    statement.bindLong(3, entity.colour);
    // The fourth parameter is the WHERE key, the same categoryId bound at position 1, so the row
    // keeps its Id.
    statement.bindLong(4, entity.categoryId);
  }
}
