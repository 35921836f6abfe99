/*
 * Returns the view model store of the fragment's host activity, so models kept in it are scoped to
 * the activity rather than the dialog.
 */
package app.accounts;

public final class FundTransferDialogFragmentStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public FundTransferDialogFragmentStoreProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        // A null store throws here with this message instead of reaching the caller.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
