/*
 * Returns the host activity's default view model factory each time invoke runs, so a model built
 * through it comes from the activity's own factory.
 */
package app.accounts;

/**
 * Uses the host's default factory, per its check message, not ExpenseViewModelFactory.
 */
public final class ChartFragmentFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ChartFragmentFactoryProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The factory is looked up per call rather than stored, so a detached fragment fails here.
        androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        // Throws with this message if the activity gives null, so callers get a factory or an
        // exception.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
