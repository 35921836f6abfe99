package app.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteExpenseCallable implements Callable<Object> {

  public final long fixedId;

  public final long targetId;

  public final RoomExpenseDao database;

  public DeleteExpenseCallable(final RoomExpenseDao _db, final long _targetId) {
	  this.database = _db;
    // Parameter 1 is always 10; only the second parameter varies per call.
    this.fixedId = 10;
    this.targetId = _targetId;
  }

  // binds both ids to the shared statement and runs it inside a transaction
  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = database.updateExpenseCategoryStatement.acquire();
    _stmt.bindLong(1, fixedId);
    _stmt.bindLong(2, targetId);
    database.database.beginTransaction();
    // o() is reached only when l() returns. Both calls in finally run even if it throws.
    try {
      _stmt.executeUpdateDelete();
      database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
      database.updateExpenseCategoryStatement.release(_stmt);
    }
  }
}
