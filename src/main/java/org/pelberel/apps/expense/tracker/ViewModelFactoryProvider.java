package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;
import androidx.lifecycle.t0_2;

import h6.a_2;

import i6.j_2;

/**
 * Factory provider for the CategoryViewModel lookup. The factory is fetched from the fragment each
 * time c runs and is never cached.
 */
public final class ViewModelFactoryProvider
    extends j_2
    implements a_2 {

    public final o_2 fragment;

    public ViewModelFactoryProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Returns the hosting activity's default view model factory
    @Override
    public final Object c() {
        t0_2.b_2 defaultViewModelProviderFactory =
            fragment.Y().A();
        return defaultViewModelProviderFactory;
    }

}
