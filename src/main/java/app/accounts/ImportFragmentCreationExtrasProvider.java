package app.accounts;

/**
 * Gives the activity's creation extras, which matches the activity-scoped store above.
 */
public final class ImportFragmentCreationExtrasProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 $this_activityViewModels;

    @Override
    public final Object c() {
        return this.$this_activityViewModels.Y().p();
    }

    public ImportFragmentCreationExtrasProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
