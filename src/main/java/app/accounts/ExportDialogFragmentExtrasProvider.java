/*
 * Hands the host activity's default CreationExtras to the export dialog's lazy view model, to go
 * with its activity-scoped store. The activity must be attached when the lazy is first read.
 */
package app.accounts;

public final class ExportDialogFragmentExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ExportDialogFragmentExtrasProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
