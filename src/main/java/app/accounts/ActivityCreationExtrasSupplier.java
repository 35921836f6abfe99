/*
 * Supplies, each time it is invoked, the creation extras of the fragment's host activity;
 * requireActivity throws IllegalStateException while the fragment is detached.
 */
package app.accounts;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityCreationExtrasSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
