/*
 * Gives ImportFragment's lazy ExpenseViewModel lookup the activity's default creation extras, so
 * the view model is created with the same extras the activity would use.
 */
package app.accounts;

public final class ImportFragmentCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ImportFragmentCreationExtrasProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
