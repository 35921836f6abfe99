package org.pelberel.apps.expense.tracker.data;

import androidx.room.RoomDatabase;

import app.data.ExpenseDao;

public abstract class ExpenseDatabase extends RoomDatabase {

    /** Shared database instance. */
    public static volatile ExpenseDatabase instance;

    public static final ExpenseDatabase.Companion Companion = new ExpenseDatabase.Companion();

    /** Returns the {@link ExpenseDao} of this database. */
    public abstract ExpenseDao expenseDao();

    public static final class Companion {}
}
