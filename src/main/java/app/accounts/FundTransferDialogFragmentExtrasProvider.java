/*
 * Gives back the creation extras of the fragment's host activity, reading them when invoke runs.
 */
package app.accounts;

public final class FundTransferDialogFragmentExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public FundTransferDialogFragmentExtrasProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Fails if the fragment is not yet attached to an activity.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
