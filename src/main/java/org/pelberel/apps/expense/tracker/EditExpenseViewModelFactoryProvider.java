package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory provider for the ExpenseViewModel lookup. The factory is fetched from the fragment each
 * time invoke runs and is never cached.
 */
public final class EditExpenseViewModelFactoryProvider
    extends Lambda
    implements Function0 {

    public final Fragment fragment;

    public EditExpenseViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Returns the hosting activity's default view model factory
    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory =
            fragment.requireActivity().getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

}
