package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;
import androidx.lifecycle.v0_2;

import h6.a_2;

import i6.j_2;

/**
 * Supplies the store for the CategoryViewModel lookup in AddEditCategoryFragment. It is read from
 * the fragment on every call.
 */
public final class ViewModelStoreProvider
    extends j_2
    implements a_2 {

    public final o_2 fragment;

    public ViewModelStoreProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Returns the hosting activity's view model store
    @Override
    public final Object c() {
        v0_2 viewModelStore =
            fragment.Y().u();
        return viewModelStore;
    }

}
