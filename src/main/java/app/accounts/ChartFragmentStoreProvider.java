/*
 * Supplies the host activity's ViewModelStore to a fragment's lazy view model, so the view model
 * is scoped to the activity and shared by its fragments. requireActivity throws if the fragment is
 * not attached when the lazy is first read.
 */
package app.accounts;

public final class ChartFragmentStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ChartFragmentStoreProvider(androidx.fragment.app.Fragment fragment) {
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
