/*
 * Implements the expense, account and category reads and writes by pairing compiled SQL with code
 * that copies between Java objects and statement parameters or cursor columns. The constructor
 * builds one adapter or shared statement per write and keeps it in a field for reuse. Most writes
 * run their adapter or statement between beginTransaction() and endTransaction(), and commit only
 * when no exception is thrown. Reads build a pooled RoomSQLiteQuery with its arguments bound, then
 * map cursor rows to Account, Category, Expense or summary objects. Dates cross the database
 * boundary as text through one DateConverter, which is used for both binding and parsing.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO over the Expense, Account and Category tables. Methods taking $completion pass a Callable to
 * CoroutinesRoom.execute. Reads returning Flow pass one to CoroutinesRoom.createFlow, together with
 * the names of the tables they read.
 */
public final class RoomExpenseDao implements ExpenseDao {
  /**
   * Every adapter, shared statement and query here runs against this one database, and the
   * transactions opened in this class are begun and ended on it.
   */
  public final RoomDatabase database;

  /**
   * Created once in the constructor and reused by insertAccount for every call.
   */
  public final AccountInsertAdapter accountInsertionAdapter;

  /**
   * One converter serves both directions. formatDate turns a LocalDate into the text bound for
   * transaction_date, and parseDate turns that text back when reading, so the two must agree for
   * dates to round-trip.
   */
  public final DateConverter dateConverter = new DateConverter();

  public final CategoryInsertAdapter categoryInsertionAdapter;

  /**
   * Plain Expense insert. OR ABORT makes the insert throw on a constraint conflict, such as a
   * duplicate key, instead of overwriting the existing row.
   */
  public final EntityInsertionAdapter expenseInsertionAdapter;

  /**
   * Same columns and binding as expenseInsertionAdapter. INSERT OR REPLACE deletes a conflicting
   * row and writes the new one, which insertOrUpdateExpense relies on.
   */
  public final EntityInsertionAdapter expenseUpsertAdapter;

  /**
   * Rewrites all nine Expense columns of the row whose id matches the entity's transactionId.
   */
  public final EntityDeletionOrUpdateAdapter expenseUpdateAdapter;

  public final AccountUpdateAdapter accountUpdateAdapter;

  public final CategoryUpdateAdapter categoryUpdateAdapter;

  /**
   * Each shared statement hands out a compiled statement through acquire(), and callers must
   * return it with release() after use.
   */
  public final DeleteExpenseQuery deleteExpenseStatement;

  public final UpdateExpenseCategoryQuery updateExpenseCategoryStatement;

  public final DeleteCategoryQuery deleteCategoryStatement;

  /**
   * All adapters are created here once and live as long as the DAO. The three Expense adapters are
   * anonymous classes that call this DAO's dateConverter inside bind().
   */
  public RoomExpenseDao(RoomDatabase database) {
    this.database = database;
    this.accountInsertionAdapter = new AccountInsertAdapter(database);
    this.categoryInsertionAdapter = new CategoryInsertAdapter(database);
    this.expenseInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes a transactionId of 0 insert a NULL id, while a nonzero id such as 42
        // is written as given.
        return "INSERT OR ABORT INTO `Expense` (`id`,`account_id`,`category_id`,`description`,`transaction_date`,`amount`,`currency`,`state`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final Expense entity = (Expense) o;
        // Positions 1 to 9 follow the column list in createQuery(). Keep the two in step when adding or
        // reordering columns.
        statement.bindLong(1, entity.transactionId);
        statement.bindLong(2, entity.accountId);
        statement.bindLong(3, entity.expenseCategory);
        if (entity.expenseDescription == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.expenseDescription);
        }
        // If formatDate returns null, the column gets SQL NULL. Otherwise the formatted text is
        // stored in transaction_date.
        final String _tmp = dateConverter.formatDate(entity.expenseDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // amount is stored as a floating-point value, and the SUM queries below read it back as a
        // double.
        statement.bindDouble(6, entity.expenseAmount);
        if (entity.expenseCurrency == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.expenseCurrency);
        }
        statement.bindLong(8, entity.expenseState);
        statement.bindLong(9, entity.expenseType);
      }
    };
    this.expenseUpsertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one, for example on the same id,
        // causes SQLite to remove the old row and insert this one instead of aborting.
        return "INSERT OR REPLACE INTO `Expense` (`id`,`account_id`,`category_id`,`description`,`transaction_date`,`amount`,`currency`,`state`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final Expense entity = (Expense) o;
        // The binding order repeats expenseInsertionAdapter.bind exactly. Only the conflict clause
        // of the SQL differs.
        statement.bindLong(1, entity.transactionId);
        statement.bindLong(2, entity.accountId);
        statement.bindLong(3, entity.expenseCategory);
        if (entity.expenseDescription == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.expenseDescription);
        }
        final String _tmp = dateConverter.formatDate(entity.expenseDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindDouble(6, entity.expenseAmount);
        if (entity.expenseCurrency == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.expenseCurrency);
        }
        statement.bindLong(8, entity.expenseState);
        statement.bindLong(9, entity.expenseType);
      }
    };
    this.expenseUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Expense` SET `id` = ?,`account_id` = ?,`category_id` = ?,`description` = ?,`transaction_date` = ?,`amount` = ?,`currency` = ?,`state` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        final Expense entity = (Expense) o;
        statement.bindLong(1, entity.transactionId);
        statement.bindLong(2, entity.accountId);
        statement.bindLong(3, entity.expenseCategory);
        if (entity.expenseDescription == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.expenseDescription);
        }
        final String _tmp = dateConverter.formatDate(entity.expenseDate);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindDouble(6, entity.expenseAmount);
        if (entity.expenseCurrency == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.expenseCurrency);
        }
        statement.bindLong(8, entity.expenseState);
        statement.bindLong(9, entity.expenseType);
        // Position 10 is the WHERE key. Binding transactionId here and at position 1 targets the
        // existing row and leaves its id as it was. An id with no row matches nothing, so nothing
        // is updated.
        statement.bindLong(10, entity.transactionId);
      }
    };
    this.accountUpdateAdapter = new AccountUpdateAdapter(database);
    this.categoryUpdateAdapter = new CategoryUpdateAdapter(database);
    this.deleteExpenseStatement = new DeleteExpenseQuery(database);
    this.updateExpenseCategoryStatement = new UpdateExpenseCategoryQuery(database);
    this.deleteCategoryStatement = new DeleteCategoryQuery(database);
  }

  @Override
  public Object insertAccount(final Account account, Continuation<? super Long> $completion) {
    // The second argument, true, marks this as a transactional call for CoroutinesRoom.execute.
    // The Callable still brackets its own work with begin and end.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful() is reached only if the work above ran without throwing.
        // endTransaction() in the finally runs on both paths.
        database.beginTransaction();
        try {
          // acquire() hands out the adapter's compiled INSERT, and bind() fills it from the
          // Account before execution.
          final SupportSQLiteStatement _stmt = accountInsertionAdapter.acquire();
          final long _result;
          try {
            accountInsertionAdapter.bind(_stmt, account);
            // executeInsert() returns the rowid of the inserted row, and that value becomes the
            // Long result passed back to the caller.
            _result = _stmt.executeInsert();
          } finally {
            // The statement goes back through release() even when binding or execution throws, and this
            // happens before the outer finally runs.
            accountInsertionAdapter.release(_stmt);
          }
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCategory(final Category category, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Same shape as insertAccount. If bind or executeInsert throws, setTransactionSuccessful()
        // is skipped and the transaction rolls back.
        database.beginTransaction();
        try {
          final SupportSQLiteStatement _stmt = categoryInsertionAdapter.acquire();
          final long _result;
          try {
            categoryInsertionAdapter.bind(_stmt, category);
            // The Long result is the rowid of the new Category row.
            _result = _stmt.executeInsert();
          } finally {
            categoryInsertionAdapter.release(_stmt);
          }
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateExpense(final Expense expense, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // insert() acquires, binds, executes and releases the upsert statement in one call and
          // returns no id, so the caller receives only Unit.
          expenseUpsertAdapter.insert(expense);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertExpense(final Expense expense, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // With OR ABORT, a conflicting Expense throws here. endTransaction() then runs without
          // setTransactionSuccessful(), and the insert is rolled back.
          expenseInsertionAdapter.insert(expense);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateExpense(final Expense expense, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle() returns the number of rows changed, which is ignored here. An Expense whose
          // id has no row changes 0 rows and still commits.
          expenseUpdateAdapter.handle(expense);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAccount(final Account account, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Same pattern as updateExpense, applied to the Account row chosen by accountId.
          accountUpdateAdapter.handle(account);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs on the calling thread rather than inside a Callable like the other writes. It is also the
   * only write that calls assertNotSuspendingTransaction() first.
   */
  @Override
  public void updateCategory(final Category category) {
    // Room throws IllegalStateException here if a suspending transaction is active, before any
    // transaction is opened by this method.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A throw from handle() skips setTransactionSuccessful(), so endTransaction() rolls back and
      // the exception reaches the caller directly.
      categoryUpdateAdapter.handle(category);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteExpenseById(final long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken and bound before beginTransaction(), outside the try. The finally calls
        // endTransaction() first and only then hands the statement back through release().
        final SupportSQLiteStatement _stmt = deleteExpenseStatement.acquire();
        // The id fills the single placeholder of DELETE FROM Expense WHERE id = ?.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          // executeUpdateDelete() returns the number of deleted rows, which is dropped. An id with
          // no row deletes nothing and still commits.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteExpenseStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateExpenseCategory(final long categoryId, Continuation $completion) {
    // The update itself runs in UpdateExpenseCategoryCallable, which receives this DAO and
    // categoryId. The value true marks it as a transactional call, as in the other writes.
    return CoroutinesRoom.execute(database, true, new UpdateExpenseCategoryCallable(this, categoryId), $completion);
  }

  @Override
  public Object deleteCategoryById(final long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteCategoryStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          // Only the Category row is deleted. Expense rows that still hold this id in category_id
          // are not touched by this statement.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteCategoryStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Account>> getAccounts() {
    final String _sql = "SELECT * FROM account ORDER BY Account_id ASC";
    // The query has no placeholders, so it is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow reruns call() each time Room reports a change to the named table and emits the
    // new list. The value false means each read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"account"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // The same _statement is queried on every rerun of the flow, which is why it is released
        // in finalize() and not after each call.
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are looked up by name, so SELECT * still maps correctly if column order
          // changes. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_type");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Default_currency");
          // getCount() presizes the list. An empty table yields an empty list, not null.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account _item;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpDescription;
            // Nullable text columns are checked with isNull, so a NULL stays null in the Account
            // instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item = new Account(_tmpAccountId,_tmpDescription,_tmpAccountType,_tmpAccountName,_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the Callable is garbage-collected, that is, once the flow
        // no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Account> getAccount(long id) {
    final String _sql = "SELECT * FROM Account WHERE Account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here, and every rerun of the flow reuses this binding.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Account"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_type");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Default_currency");
          final Account _result;
          // Only the first row is read. When no account has this id, the flow emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _result = new Account(_tmpAccountId,_tmpDescription,_tmpAccountType,_tmpAccountName,_tmpCurrency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Category>> getCategories() {
    // Rows are ordered by Name rather than by Id, so the list follows the alphabetical order of
    // category names.
    final String _sql = "SELECT * FROM category ORDER BY Name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns and re-emits whenever the category table changes, for example after insertCategory or
    // deleteCategoryById.
    return CoroutinesRoom.createFlow(database, false, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "Colour");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final int _tmpColour;
            _tmpColour = _cursor.getInt(_cursorIndexOfColour);
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpColour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Category> getCategory(long id) {
    final String _sql = "SELECT * FROM Category WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once and reused on every rerun of the flow.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Category"}, new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "Colour");
          final Category _result;
          // No matching Id gives null. For example, after deleteCategoryById removes the row, the
          // next emission is null.
          if (_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final int _tmpColour;
            _tmpColour = _cursor.getInt(_cursorIndexOfColour);
            _result = new Category(_tmpCategoryId,_tmpCategoryName,_tmpColour);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SpendingPattern>> getSpendingPatterns(long accountId, LocalDate from, LocalDate to) {
    // Joins each Expense to its Category and keeps one account's rows whose transaction_date lies
    // between the two bounds inclusive. It leaves out category_id 13 and sums amount per category
    // Name. For example, amounts 10.5 and 4.5 in one category give a total of 15.0. Two categories
    // that share a name fall into one group, and Colour comes from one of that group's rows.
    final String _sql = "SELECT SUM(amount) as total, Name as categoryName, Colour as categoryColour FROM Expense e, Category c WHERE account_id = ? AND category_id = c.Id AND transaction_date BETWEEN ? AND ? AND category_id != 13 GROUP BY Name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, accountId);
    // Positions are fixed by the SQL: 1 is the account, and 2 and 3 are the lower and upper date
    // bounds.
    int _argIndex = 2;
    final String _tmp = dateConverter.formatDate(from);
    // A bound that formatDate turns into null is bound as NULL, and BETWEEN with a NULL bound
    // matches no rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = dateConverter.formatDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // A change to either Expense or Category reruns the query, since both tables feed the result.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Expense","Category"}, new Callable<List<SpendingPattern>>() {
      @Override
      public List<SpendingPattern> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final List<SpendingPattern> _result = new ArrayList<SpendingPattern>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SpendingPattern _item;
            final double _tmpTotal;
            // Columns are read by position 0, 1 and 2 in SELECT order (total, categoryName,
            // categoryColour), so reordering the SELECT means changing these indices.
            _tmpTotal = _cursor.getDouble(0);
            final String _tmpCategoryName;
            if (_cursor.isNull(1)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(1);
            }
            final int _tmpCategoryColour;
            _tmpCategoryColour = _cursor.getInt(2);
            _item = new SpendingPattern(_tmpTotal,_tmpCategoryName,_tmpCategoryColour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ExpenseDetails>> getExpenseDetails(long accountId, LocalDate from, LocalDate to) {
    // Uses the same join and date filter as getSpendingPatterns, but returns one row per expense.
    // No category is excluded and there is no ORDER BY, so row order is whatever SQLite produces.
    final String _sql = "SELECT e.id, category_id as categoryId, c.Name as categoryName, e.description, transaction_date as transactionDate, amount FROM Expense e, Category c WHERE e.account_id = ? AND e.category_id = c.Id AND transaction_date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, accountId);
    int _argIndex = 2;
    final String _tmp = dateConverter.formatDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = dateConverter.formatDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Reruns when either Expense or Category changes, so a renamed category shows up in the
    // details.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Expense","Category"}, new Callable<List<ExpenseDetails>>() {
      @Override
      public List<ExpenseDetails> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExpenseDetails _item;
            final long _tmpId;
            // Indices 0 to 5 follow the SELECT list: id, categoryId, categoryName, description,
            // transactionDate, amount.
            _tmpId = _cursor.getLong(0);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(1);
            final String _tmpCategoryName;
            if (_cursor.isNull(2)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(2);
            }
            final String _tmpDescription;
            if (_cursor.isNull(3)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(3);
            }
            final LocalDate _tmpTransactionDate;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            // The stored date text is parsed back into a LocalDate. A NULL column passes null to
            // parseDate.
            _tmpTransactionDate = dateConverter.parseDate(_tmp_2);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(5);
            _item = new ExpenseDetails(_tmpId,_tmpCategoryId,_tmpCategoryName,_tmpDescription,_tmpTransactionDate,_tmpAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Expense> getExpense(long id) {
    final String _sql = "SELECT * FROM Expense WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, and the flow reruns with it whenever the Expense table changes.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(database, false, new String[]{"Expense"}, new Callable<Expense>() {
      @Override
      public Expense call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfExpenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfExpenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_date");
          final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfExpenseCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfExpenseState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfExpenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Expense _result;
          if (_cursor.moveToFirst()) {
            final long _tmpTransactionId;
            _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final long _tmpExpenseCategory;
            _tmpExpenseCategory = _cursor.getLong(_cursorIndexOfExpenseCategory);
            final String _tmpExpenseDescription;
            if (_cursor.isNull(_cursorIndexOfExpenseDescription)) {
              _tmpExpenseDescription = null;
            } else {
              _tmpExpenseDescription = _cursor.getString(_cursorIndexOfExpenseDescription);
            }
            final LocalDate _tmpExpenseDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpenseDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpenseDate);
            }
            // transaction_date is stored as text and is turned back into a LocalDate by the same
            // converter that formatted it on write.
            _tmpExpenseDate = dateConverter.parseDate(_tmp);
            final double _tmpExpenseAmount;
            _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
            final String _tmpExpenseCurrency;
            if (_cursor.isNull(_cursorIndexOfExpenseCurrency)) {
              _tmpExpenseCurrency = null;
            } else {
              _tmpExpenseCurrency = _cursor.getString(_cursorIndexOfExpenseCurrency);
            }
            final int _tmpExpenseState;
            _tmpExpenseState = _cursor.getInt(_cursorIndexOfExpenseState);
            final int _tmpExpenseType;
            _tmpExpenseType = _cursor.getInt(_cursorIndexOfExpenseType);
            _result = new Expense(_tmpTransactionId,_tmpAccountId,_tmpExpenseCategory,_tmpExpenseDescription,_tmpExpenseDate,_tmpExpenseAmount,_tmpExpenseCurrency,_tmpExpenseState,_tmpExpenseType);
          } else {
            // No row with this id gives null, for example after deleteExpenseById.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAccountBalance(long accountId, Continuation<? super Double> $completion) {
    // Sums every amount for the account with no date or category filter. SUM over zero rows is
    // NULL, so an account with no expenses yields null rather than 0.0.
    final String _sql = "SELECT SUM(amount) FROM Expense WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, accountId);
    // A new CancellationSignal is made for each call and passed to CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The value false means this read runs outside a transaction. The signal lets CoroutinesRoom
    // cancel the query if the coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final Double _result;
          // An aggregate query returns one row, so moveToFirst() succeeds. When nothing matched,
          // null comes from the isNull branch.
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot read, so the pooled query is released right after its single use,
          // unlike the Flow reads that release it in finalize().
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTotalSpent(long accountId, LocalDate from, LocalDate to,
      Continuation<? super Double> $completion) {
    // Like getAccountBalance, but limited to dates between the bounds inclusive and excluding
    // category_id 13 and 11. For example, in-range amounts of 20.0 in category 5 and 8.0 in
    // category 11 sum to 20.0.
    final String _sql = "SELECT SUM(amount) FROM EXPENSE WHERE account_id = ? AND transaction_date BETWEEN ? AND ? AND category_id != 13 AND category_id != 11";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, accountId);
    int _argIndex = 2;
    final String _tmp = dateConverter.formatDate(from);
    // A null formatted bound is bound as NULL, which makes BETWEEN match nothing and the sum come
    // back null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = dateConverter.formatDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getDouble(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single query, as in getAccountBalance.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ExportDetails>> getExportDetails() {
    // Joins every Expense with its Category and Account. An expense whose category or account row
    // is missing drops out of the export.
    final String _sql = "SELECT e.id, e.description, amount, transaction_date AS date, c.Name AS categoryName, a.Account_name AS accountName FROM Expense e, Category c, Account a WHERE e.category_id = c.Id AND e.account_id = a.Account_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change to any of the three tables reruns the query and emits a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Expense","Category","Account"}, new Callable<List<ExportDetails>>() {
      @Override
      public List<ExportDetails> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final List<ExportDetails> _result = new ArrayList<ExportDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportDetails _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpDescription;
            if (_cursor.isNull(1)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(1);
            }
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(2);
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            // The date column, aliased as date, is parsed into a LocalDate by the shared
            // converter.
            _tmpDate = dateConverter.parseDate(_tmp);
            final String _tmpCategoryName;
            if (_cursor.isNull(4)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(4);
            }
            final String _tmpAccountName;
            if (_cursor.isNull(5)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(5);
            }
            // The constructor takes categoryName and accountName before amount and date, an order
            // that differs from the cursor's column order 0 to 5.
            _item = new ExportDetails(_tmpId,_tmpDescription,_tmpCategoryName,_tmpAccountName,_tmpAmount,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
