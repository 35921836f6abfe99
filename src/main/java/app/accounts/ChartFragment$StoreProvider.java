package app.accounts;

/**
 * Returns the host activity's store, as its check message states, so charts share one view model.
 */
public final class ChartFragment$StoreProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public ChartFragment$StoreProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        androidx.lifecycle.v0_2 store = this.fragment.Y().u();
        i6.i_2.f(store, "requireActivity().viewModelStore");
        return store;
    }
}
