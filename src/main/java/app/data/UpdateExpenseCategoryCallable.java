package app.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateExpenseCategoryCallable implements Callable<Object> {

  public final long fallbackCategoryId;

  public final long categoryId;

  public final RoomExpenseDao dao;

  public UpdateExpenseCategoryCallable(final RoomExpenseDao dao, final long categoryId) {
    this.dao = dao;
    // Parameter 1 is always 10; only the second parameter varies per call.
    this.fallbackCategoryId = 10;
    this.categoryId = categoryId;
  }

  // binds both ids to the shared statement and runs it inside a transaction
  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = dao.updateExpenseCategoryStatement.acquire();
    _stmt.bindLong(1, fallbackCategoryId);
    _stmt.bindLong(2, categoryId);
    dao.database.beginTransaction();
    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns. Both calls in
    // finally run even if it throws.
    try {
      _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      dao.updateExpenseCategoryStatement.release(_stmt);
    }
  }
}
