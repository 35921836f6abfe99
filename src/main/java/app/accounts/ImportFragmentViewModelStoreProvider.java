package app.accounts;

/**
 * Gives the activity's ViewModelStore, so the import dialog gets the same ViewModel instance as
 * its host activity.
 */
public final class ImportFragmentViewModelStoreProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 $this_activityViewModels;

    @Override
    public final Object c() {
        androidx.lifecycle.v0_2 u = this.$this_activityViewModels.Y().u();
        i6.i_2.f(u, "requireActivity().viewModelStore");
        return u;
    }

    public ImportFragmentViewModelStoreProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
