/*
 * Binds one Account's five fields to a single INSERT so Room can write the row. Room compiles the
 * SQL from createQuery() and calls bind() to fill its placeholders before each execution.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter to insert Account into the database.
 */
public final class AccountInsertAdapter extends EntityInsertionAdapter {
  public AccountInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so accountId 0 inserts a NULL key while 7 inserts
    // 7. OR ABORT makes a constraint conflict fail the statement with an exception.
    return "INSERT OR ABORT INTO `Account` (`Account_id`,`Description`,`Account_type`,`Account_name`,`Default_currency`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    Account entity = (Account) o;
    // Positions 1 to 5 must follow the column list in createQuery().
    statement.bindLong(1, entity.accountId);
    // A null description is bound as SQL NULL. Binding a null string directly is not allowed.
    if (entity.description == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.description);
    }

    statement.bindLong(3, entity.accountType);
    if (entity.accountName == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.accountName);
    }

    if (entity.currency == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.currency);
    }
  }
}
