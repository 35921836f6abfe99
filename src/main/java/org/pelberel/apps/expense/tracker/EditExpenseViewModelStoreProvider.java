package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the store for the ExpenseViewModel lookup in EditExpenseFragment. It is read from the
 * fragment on every call.
 */
public final class EditExpenseViewModelStoreProvider
    extends Lambda
    implements Function0 {

    public final Fragment fragment;

    public EditExpenseViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Returns the hosting activity's view model store
    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore =
            fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }

}
