/*
 * Gives back the default view model creation extras of the activity that hosts the stored
 * fragment, reading them each time invoke runs.
 */
package app.accounts;

/**
 * Extras come from the same host as the store.
 */
public final class ChartFragmentExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ChartFragmentExtrasProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
