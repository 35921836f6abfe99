/*
 * Supplies the fragment's argument Bundle on each invoke, for the NavArgsLazy in
 * EditExpenseFragment; a fragment without arguments fails with IllegalStateException instead of
 * yielding null.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditExpenseArgumentsProvider
    extends Lambda
    implements Function0 {

    public final Fragment fragment;

    public EditExpenseArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments =
            fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment
                + " has null arguments");
        }
        return arguments;
    }

}
