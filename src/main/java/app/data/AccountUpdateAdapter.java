/*
 * Rewrites every column of an existing Account row from the Account passed to bind(), choosing the
 * row by its id. Room compiles createQuery() and calls bind() for each entity it updates.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter to update Account in database.
 */
public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public AccountUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `Account` SET `Account_id` = ?,`Description` = ?,`Account_type` = ?,`Account_name` = ?,`Default_currency` = ? WHERE `Account_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    Account entity = (Account) o;
    statement.bindLong(1, entity.accountId);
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

    // Parameter 6 is the WHERE key and repeats accountId. The row whose id equals the entity's id
    // is rewritten, and the SET of Account_id at position 1 leaves that id unchanged.
    statement.bindLong(6, entity.accountId);
  }
}
