package app.accounts;

/**
 * Uses the host's default factory, per its check message, not ExpenseViewModelFactory.
 */
public final class ChartFragment$FactoryProvider extends i6.j_2 implements h6.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public ChartFragment$FactoryProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        androidx.lifecycle.t0_2.b_2 factory = this.fragment.Y().A();
        i6.i_2.f(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
