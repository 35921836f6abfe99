package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;
import androidx.lifecycle.t0_2;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

public final class ActivityFactoryProvider extends Lambda implements Function0 {
    public final o_2 $this_viewModels;

    public ActivityFactoryProvider(o_2 fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        t0_2.b_2 factory = this.$this_viewModels.Y().A();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
