package org.pelberel.apps.expense.tracker;

import androidx.fragment.app.o_2;

import h6.a_2;

import i6.j_2;

/**
 * Second provider passed to w0.a for CategoryViewModel. Nothing is cached here.
 */
public final class ViewModelOwnerProvider
    extends j_2
    implements a_2 {

    public final o_2 fragment;

    public ViewModelOwnerProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Delegates to the hosting activity
    @Override
    public final Object c() {
        return fragment.Y().p();
    }

}
