package app.accounts;

/**
 * Gives the activity's creation extras, which matches the activity-scoped store above.
 */
public final class ImportFragmentCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment $this_activityViewModels;

    @Override
    public final Object invoke() {
        return this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ImportFragmentCreationExtrasProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
