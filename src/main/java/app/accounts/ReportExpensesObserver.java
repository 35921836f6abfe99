/*
 * Forwards each list of expenses that the observed LiveData emits to showExpenses on the
 * ReportFragment given at construction; a null emission fails the non-null check before it reaches
 * the fragment.
 */
package app.accounts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportExpensesObserver implements androidx.lifecycle.Observer {
    public final ReportFragment fragment;

    public ReportExpensesObserver(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public final void onChanged(Object expenses) {
        ReportFragment reportFragment = this.fragment;
        Intrinsics.checkNotNullParameter(reportFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(expenses, "it");
        reportFragment.showExpenses((List) expenses);
    }
}
