/*
 * Returns the host activity's ViewModelStore for the export dialog's lazy view model, so the
 * dialog shares one ExpenseViewModel with other fragments scoped to that activity. requireActivity
 * throws if the dialog is detached.
 */
package app.accounts;

public final class ExportDialogFragmentStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ExportDialogFragmentStoreProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
