package app.accounts;

/**
 * Gives the activity's ViewModelStore, so the import dialog gets the same ViewModel instance as
 * its host activity.
 */
public final class ImportFragmentViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment $this_activityViewModels;

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore u = this.$this_activityViewModels.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u, "requireActivity().viewModelStore");
        return u;
    }

    public ImportFragmentViewModelStoreProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
