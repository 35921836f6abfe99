/*
 * Room schema migration from version 4 to 5 that rebuilds the Category, Account and Expense tables
 * with new column definitions, copying their rows across within the same call. Each table goes
 * through its own create, copy, drop and rename sequence, in the order Category, Account, Expense,
 * all issued on the database handle Room passes to migrate.
 */
package app.data;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Objects;

public final class ExpenseMigrations {
    /**
     * Single shared instance for registration with Room; the class holds no state, so one object
     * can be reused.
     */
    public static final Migration4To5 MIGRATION_4_5 = new Migration4To5();

    public static final class Migration4To5 extends Migration {
        /**
         * Declares start version 4 and end version 5, the pair Room matches when the stored schema
         * is at 4 and the code expects 5.
         */
        public Migration4To5() { super(4, 5); }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Fails fast with NullPointerException before any SQL runs, leaving the schema
            // untouched.
            Objects.requireNonNull(database);

            // The Category and Expense copies have no column list, so the selected expressions
            // must line up by position with the new columns. Expense columns are renamed on the
            // way, transaction_id to id and category to category_id, and Date is rewritten by
            // strftime as year-month-day text; an old value strftime cannot read becomes NULL, and
            // the NOT NULL transaction_date constraint then rejects the insert, aborting the
            // migration.
            Log.d("ExpenseDatabase.MIGRATION_4_5", "Migrating database....");

            // General order of operations:
            // 1. copy old table to temporary second table
            // 2. drop the original table
            // 3. rename the temporary table to "reclaim" old table name
            
            // Category
            // Create temporary table
            database.execSQL("CREATE TABLE tc (Id INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT DEFAULT 1 NOT NULL, Name TEXT NOT NULL, " +
                    "Colour INTEGER NOT NULL)");
            // Copy old table data into temporary one
            database.execSQL("INSERT INTO tc SELECT Id, Name, Colour FROM Category");
            // Nuke old table
            database.execSQL("DROP TABLE Category");
            // Recreate table
            database.execSQL("ALTER TABLE tc RENAME TO Category");

            // Account
            // Create temporary table
            database.execSQL("CREATE TABLE ta (Account_id INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT DEFAULT 1 NOT NULL, Account_name TEXT "
                    + "NOT NULL, Description TEXT, Default_currency TEXT NOT "
                    + "NULL, Account_type INTEGER NOT NULL)");
            // Copy over data
            database.execSQL("INSERT INTO ta (Account_id, Account_name, "
                    + "Description, Default_currency, Account_type) "
                    + "SELECT Account_id, CAST(Account_Name AS TEXT), "
                    + "CAST(Description AS TEXT), CAST(Default_currency AS "
                    + "TEXT), CAST(Account_type AS INTEGER) FROM Account");
            // Nuke old table
            database.execSQL("DROP TABLE Account");
            // Recreate table
            database.execSQL("ALTER TABLE ta RENAME TO Account");

            // Expense
            // Create temporary table
            database.execSQL(
                    "CREATE TABLE te (id INTEGER PRIMARY KEY AUTOINCREMENT "
                    + "DEFAULT 1 NOT NULL," +
                    "account_id INTEGER NOT NULL, " +
                    "category_id INTEGER NOT NULL, " +
                    "description TEXT, " +
                    "transaction_date TEXT NOT NULL," +
                    "amount REAL NOT NULL, " +
                    "currency TEXT NOT NULL, " +
                    "state INTEGER NOT NULL, " +
                    "type INTEGER NOT NULL)");
            // Copy over data
            database.execSQL(
                    "INSERT INTO te SELECT transaction_id, account_id, " +
                            "category, CAST(description AS TEXT)," +
                            "strftime('%Y-%m-%d', Date) AS Date, " +
                            "CAST(Amount AS REAL), CAST(Currency AS TEXT), " +
                            "CAST(state AS INTEGER), CAST(type AS INTEGER) " +
                            "FROM Expense");
            // Nuke old table
            database.execSQL("DROP TABLE Expense");
            // Recreate table
            database.execSQL("ALTER TABLE te RENAME TO Expense");
        }
    }


}
