package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Second provider passed to createViewModelLazy for ExpenseViewModel. Nothing is cached here.
 */
public final class EditExpenseViewModelOwnerProvider
    extends Lambda
    implements Function0 {

    public final Fragment fragment;

    public EditExpenseViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Delegates to the hosting activity
    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

}
