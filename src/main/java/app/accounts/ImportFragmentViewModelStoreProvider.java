/*
 * Gives ImportFragment's lazy view model lookup the activity's ViewModelStore, so the
 * ExpenseViewModel is shared with the activity instead of being scoped to the dialog.
 */
package app.accounts;

public final class ImportFragmentViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }

    public ImportFragmentViewModelStoreProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
