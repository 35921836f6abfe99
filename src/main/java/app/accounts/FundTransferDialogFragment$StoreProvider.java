package app.accounts;

public final class FundTransferDialogFragment$StoreProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public FundTransferDialogFragment$StoreProvider(androidx.fragment.app.o_2 fragment) {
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
