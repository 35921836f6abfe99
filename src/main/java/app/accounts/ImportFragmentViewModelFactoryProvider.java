package app.accounts;

/**
 * Gives the activity's default factory, which is used only when the activity store does not yet
 * hold the ViewModel.
 */
public final class ImportFragmentViewModelFactoryProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 $this_activityViewModels;

    @Override
    public final Object c() {
        androidx.lifecycle.t0_2.b_2 a = this.$this_activityViewModels.Y().A();
        i6.i_2.f(a, "requireActivity().defaultViewModelProviderFactory");
        return a;
    }

    public ImportFragmentViewModelFactoryProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
