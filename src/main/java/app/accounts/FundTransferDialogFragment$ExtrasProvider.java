package app.accounts;

public final class FundTransferDialogFragment$ExtrasProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public FundTransferDialogFragment$ExtrasProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        return this.fragment.Y().p();
    }
}
