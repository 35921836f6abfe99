package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;

import functions.Function0;

import internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final o_2 $this_viewModels;

    public ActivityStoreProvider(o_2 fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.Y().p();
    }
}
