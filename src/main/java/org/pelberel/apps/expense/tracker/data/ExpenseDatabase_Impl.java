/*
 * Backs the Room database for three tables, Category, Account and Expense. It builds the SQLite
 * open helper, creates, drops, clears and validates that schema, and hands out one lazily created
 * DAO. createOpenHelper wraps a delegate for schema version 5 whose hooks run on create, open and
 * migration. onOpen stores the connection and starts invalidation tracking before user callbacks
 * run. The tracker's table names, the SQL in createAllTables, dropAllTables and clearAllTables,
 * and the expectations in onValidateSchema all describe one schema and must change together, along
 * with the identity hash.
 */
package org.pelberel.apps.expense.tracker.data;

import android.content.Context;

import app.data.ExpenseDao;
import app.data.RoomExpenseDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ExpenseDatabase_Impl extends ExpenseDatabase {
	/**
	 * Written at most once, under the lock in expenseDao(). Volatile lets a thread on the unlocked
	 * fast path see a fully built instance.
	 */
	public volatile RoomExpenseDao expenseDao;

	@Override
	public final InvalidationTracker createInvalidationTracker() {
   		// The tables whose writes the tracker watches; each name must match a table created below.
   		String[] tableNames = new String[]{"Category", "Account", "Expense"};
   		// No shadow tables or views are declared, so both maps start empty.
   		HashMap<String, String> shadowTables = new HashMap<String, String>(0);
   		HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
   		return new InvalidationTracker(this, shadowTables, viewTables, tableNames);
	}

	@Override
	public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
   		// No auto-migrations are defined, so this list is empty and no specs are required.
   		return Arrays.asList(new Migration[0]);
	}

	@Override
	public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
   		return new HashSet<Class<? extends AutoMigrationSpec>>();
	}

	@Override
	public final void clearAllTables() {
   		SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
   		try {
   			// All three deletes share one transaction. If one throws, setTransactionSuccessful is
   			// skipped and endTransaction in the finally block rolls every delete back.
   			beginTransaction();
   			db.execSQL("DELETE FROM `Category`");
   			db.execSQL("DELETE FROM `Account`");
   			db.execSQL("DELETE FROM `Expense`");
   			setTransactionSuccessful();
   		} finally {
   			endTransaction();
   		}
	}

	@Override
	public final ExpenseDao expenseDao() {
   		// Double-checked locking: once the DAO exists this read avoids the lock. The second check
   		// inside the lock stops two racing threads from each building a DAO.
   		if (expenseDao != null) {
      		return expenseDao;
   		} else {
      		synchronized (this) {
         		if (expenseDao == null) {
            		expenseDao = new RoomExpenseDao(this);
         		}

         		return expenseDao;
      		}
		}
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
   		RoomOpenHelper openHelper = new RoomOpenHelper(
   				config,
   							new RoomOpenHelper.Delegate(5) {
   		@Override
   		public final void createAllTables(SupportSQLiteDatabase db) {
   			// Category and Account give their AUTOINCREMENT keys DEFAULT 1, which onValidateSchema
   			// expects as the default value "1".
   			db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 1, `Name` TEXT NOT NULL, `Colour` INTEGER NOT NULL)");
   			db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`Account_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 1, `Description` TEXT, `Account_type` INTEGER NOT NULL, `Account_name` TEXT NOT NULL, `Default_currency` TEXT NOT NULL)");
			// Expense's key has no default, matching the null default checked during validation.
			db.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `description` TEXT, `transaction_date` TEXT NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `state` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
   			db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
   			// The same hash string is passed to RoomOpenHelper below as the identity hash it
   			// checks against this row.
   			db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9b03b0e89f55bc9c606d4a9264a70d1')");
   		}

   		@Override
   		public final void dropAllTables(SupportSQLiteDatabase db) {
   			db.execSQL("DROP TABLE IF EXISTS `Category`");
   			db.execSQL("DROP TABLE IF EXISTS `Account`");
   			db.execSQL("DROP TABLE IF EXISTS `Expense`");
   			// After the drops, each registered callback is told of the destructive migration; a
   			// null callback list skips this step.
   			List<? extends RoomDatabase.Callback> callbacks = ExpenseDatabase_Impl.this.mCallbacks;
   			if (callbacks != null) {
      			int count = callbacks.size();

      			for(int i = 0; i < count; ++i) {
					ExpenseDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
      			}
   			}

   		}

   		@Override
   		public final void onCreate(SupportSQLiteDatabase db) {
      		// Notifies each registered callback in list order; with no callback list nothing
      		// happens.
      		List<? extends RoomDatabase.Callback> callbacks = ExpenseDatabase_Impl.this.mCallbacks;
      		if (callbacks != null) {
         		int count = callbacks.size();

         		for(int i = 0; i < count; ++i) {
            		ExpenseDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
         		}
      		}

   		}

   		@Override
   		public final void onOpen(SupportSQLiteDatabase db) {
      		// The connection is stored and invalidation tracking is set up before any callback
      		// runs, so a callback that queries or observes finds both ready.
      		ExpenseDatabase_Impl.this.mDatabase = db;
      		ExpenseDatabase_Impl.this.internalInitInvalidationTracker(db);
      		List<? extends RoomDatabase.Callback> callbacks = ExpenseDatabase_Impl.this.mCallbacks;
      		if (callbacks != null) {
         		int count = callbacks.size();

         		for(int i = 0; i < count; ++i) {
            		ExpenseDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
         		}
      		}

   		}

   		@Override
   		public final void onPreMigrate(SupportSQLiteDatabase db) {
   		}

   		@Override
   		public final void onPostMigrate(SupportSQLiteDatabase db) {
	   		// Room's cleanup of FTS sync triggers after a migration.
	   		DBUtil.dropFtsSyncTriggers(db);
   		}

   		@Override
   		public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      		// Each table's expected columns, keys and indices are compared with what
      		// TableInfo.read reports. The first mismatch returns failure with both descriptions,
      		// and only three matches return success.
      		HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(3);
      		String name = "Id";
		 	String type = "INTEGER";
		 	boolean notNull = true;
      		// Position 1 marks Id as the single primary-key column; the other columns pass 0.
      		int primaryKeyPosition = 1;
		  	String defaultValue = "1";
      		int origin = 1;
      		columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, origin));
		  	name = "Name";
		  	columns.put(name, new TableInfo.Column(name, "TEXT", true, 0, null, 1));
		  	name = "Colour";
	      	columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, 1));
	      	// The name variable is reused as the table name.
	      	name = "Category";
	      	// The schema declares no foreign keys or indices, so both expected sets are empty.
	      	HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
	      	HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
	      	TableInfo expected = new TableInfo(name, columns, foreignKeys, indices);
	      	TableInfo found = TableInfo.read(db, name);
	      	if (!expected.equals(found)) {
	         	return new RoomOpenHelper.ValidationResult(false, "Category(org.pelberel.apps.expense.tracker.data.Category).\n Expected:\n" + expected + "\n Found:\n" + found);
	      	} else {
	         	// Account follows the same pattern with five columns; only Description may be
	         	// null.
	         	columns = new HashMap<String, TableInfo.Column>(5);
				notNull = true;
				primaryKeyPosition = 1;
				defaultValue = "1";
				origin = 1;
				columns.put("Account_id", new TableInfo.Column("Account_id", "INTEGER", notNull, primaryKeyPosition, defaultValue, origin));
				columns.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, 1));
				columns.put("Account_type", new TableInfo.Column("Account_type", "INTEGER", true, 0, null, 1));
				columns.put("Account_name", new TableInfo.Column("Account_name", "TEXT", true, 0, null, 1));
				columns.put("Default_currency", new TableInfo.Column("Default_currency", "TEXT", true, 0, null, 1));
				foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
				indices = new HashSet<TableInfo.Index>(0);
				expected = new TableInfo("Account", columns, foreignKeys, indices);
				found = TableInfo.read(db, "Account");
				if (!expected.equals(found)) {
	            	return new RoomOpenHelper.ValidationResult(false, "Account(org.pelberel.apps.expense.tracker.data.Account).\n Expected:\n" + expected + "\n Found:\n" + found);
	         	} else {
	            	// Expense has nine columns, and its key has a null default, unlike the two
	            	// tables above.
	            	columns = new HashMap<String, TableInfo.Column>(9);
					notNull = true;
					primaryKeyPosition = 1;
					origin = 1;
					columns.put("id", new TableInfo.Column("id", "INTEGER", notNull, primaryKeyPosition, null, origin));
					columns.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
					columns.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
					columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
					columns.put("transaction_date", new TableInfo.Column("transaction_date", "TEXT", true, 0, null, 1));
					columns.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
					columns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
					columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
					columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
					foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
					indices = new HashSet<TableInfo.Index>(0);
					expected = new TableInfo("Expense", columns, foreignKeys, indices);
					found = TableInfo.read(db, "Expense");
					if (!expected.equals(found)) {
	                  	return new RoomOpenHelper.ValidationResult(false, "Expense(org.pelberel.apps.expense.tracker.data.Expense).\n Expected:\n" + expected + "\n Found:\n" + found);
	               	} else {
	                  	// All three tables matched, so no message is needed.
	                  	return new RoomOpenHelper.ValidationResult(true, null);
		   			}
				}
			}
      	}
		}, "f9b03b0e89f55bc9c606d4a9264a70d1", "19fc268bb162aab8c267f62eeb7328d6");
		Context context = config.context;
		String name = config.name;
		// A configuration without a context throws here, before the factory is ever asked for a
		// helper.
		if (context == null) {
			throw new IllegalArgumentException(
				"Must set a non-null context to create the configuration."
			);
		} else {
			SupportSQLiteOpenHelper.Configuration sqliteConfig =
				new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
			// The configured factory builds the actual SQLite helper around openHelper, so the
			// delegate hooks above run through it.
			return config.sqliteOpenHelperFactory.create(sqliteConfig);
		}
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
   		HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
   		// ExpenseDao is mapped to an empty list, so it needs no type converters.
   		converters.put(ExpenseDao.class, Collections.emptyList());
   		return converters;
	}
}
