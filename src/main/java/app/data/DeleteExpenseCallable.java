package app.data;

import java.util.concurrent.Callable;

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
    final q1.f_2 _stmt = database.updateExpenseCategoryStatement.a();
    _stmt.w(1, fixedId);
    _stmt.w(2, targetId);
    database.database.c();
    // o() is reached only when l() returns. Both calls in finally run even if it throws.
    try {
      _stmt.l();
      database.database.o();
      return y5.h_2.a;
    } finally {
      database.database.k();
      database.updateExpenseCategoryStatement.d(_stmt);
    }
  }
}
