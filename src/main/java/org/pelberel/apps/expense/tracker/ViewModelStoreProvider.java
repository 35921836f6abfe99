package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;
import androidx.lifecycle.v0_2;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final o_2 $this_viewModels;

    public ViewModelStoreProvider(o_2 fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        v0_2 viewModelStore = this.$this_viewModels.Y().u();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
