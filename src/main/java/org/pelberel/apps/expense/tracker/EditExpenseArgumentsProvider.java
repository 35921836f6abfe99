package org.pelberel.apps.expense.tracker;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import h6.a_2;

import i6.j_2;

public final class EditExpenseArgumentsProvider
    extends j_2
    implements a_2 {

    public final o_2 fragment;

    public EditExpenseArgumentsProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        Bundle arguments =
            fragment.o;
        // A fragment created without a Bundle fails here, when expenseId is first read, rather
        // than later with a null.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment
                + " has null arguments");
        }
        return arguments;
    }

}
