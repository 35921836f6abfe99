/*
 * Builds the app's single Room database when the process starts and keeps it in a public field
 * that screens and tests read. The builder registers the version 4 to 5 migration and allows
 * queries on the main thread. When the database file is first created, a callback seeds the fixed
 * categories that other code refers to by id.
 */
package org.pelberel.apps.expense.tracker;

import android.app.Application;
import android.graphics.Color;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.ExpenseMigrations;

import org.pelberel.apps.expense.tracker.data.ExpenseDatabase;

public class ExpenseTrackerApplication extends Application {
    public ExpenseDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Room opens the file on first use, not here, so the migration or the seeding callback
        // runs on the first query.
        database = Room.databaseBuilder(this, ExpenseDatabase.class, "expense_database")
                .addMigrations(ExpenseMigrations.MIGRATION_4_5)
                .allowMainThreadQueries() // updateCategory runs on the main thread
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // The categories the code uses by id: 10 fallback, 11 transfer in,
                        // 12 transfer out, 13 opening balance.
                        int[] nameIds = {R.string.default_category, R.string.transfer_in_category,
                                R.string.transfer_out_category, R.string.opening_balance_description};
                        // Ids come from 10 + i, so the order of nameIds fixes each category's id,
                        // and all four start grey.
                        for (int i = 0; i < nameIds.length; i++) {
                            db.execSQL("INSERT INTO Category (Id, Name, Colour) VALUES (?, ?, ?)",
                                    new Object[]{10 + i, getString(nameIds[i]), Color.GRAY});
                        }
                    }
                })
                .build();
    }
}
