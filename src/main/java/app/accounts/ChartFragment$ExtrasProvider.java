package app.accounts;

/**
 * Extras come from the same host as the store.
 */
public final class ChartFragment$ExtrasProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public ChartFragment$ExtrasProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        return this.fragment.Y().p();
    }
}
