/*
 * Fills the three placeholders of a Category INSERT from a Category so Room can add the row.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter to insert Category into the database.
 */
public final class CategoryInsertAdapter extends EntityInsertionAdapter {
  public CategoryInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL instead of a categoryId of 0, while any other id, such as 4, is
    // inserted as given. OR ABORT fails the insert on a constraint conflict.
    return "INSERT OR ABORT INTO `Category` (`Id`,`Name`,`Colour`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    Category entity = (Category) o;
    // Positions must follow the column list in createQuery().
    statement.bindLong(1, entity.categoryId);
    if (entity.categoryName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.categoryName);
    }

    statement.bindLong(3, entity.colour);
  }
}
