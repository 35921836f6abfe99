package app.accounts;

import java.util.List;

/**
 * Forwards each emitted value to the report fragment's showExpenses. The cast assumes the observed
 * source always emits a List.
 */
public final class AccountListObserver2 implements androidx.lifecycle.e0_2 {
    public final ReportFragment fragment;

    public AccountListObserver2(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public final void d(Object obj) {
        ReportFragment reportFragment = this.fragment;
        int i = ReportFragment.INITIAL_VALUE;
        i6.i_2.g(reportFragment, "this$0");
        i6.i_2.f(obj, "it");
        reportFragment.showExpenses((List) obj);
    }
}
