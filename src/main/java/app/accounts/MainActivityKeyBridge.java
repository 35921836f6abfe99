package app.accounts;

import org.pelberel.apps.expense.tracker.MainActivity.AlwaysFalseSupplier;

/**
 * Any object that implements both interfaces and returns the same AlwaysFalseSupplier instance
 * from a() is equal to this one. hashCode uses that instance too, so equal objects hash alike.
 */
public final class MainActivityKeyBridge implements j1.b_2.a_2, i6.e_2 {
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof j1.b_2.a_2) && (obj instanceof i6.e_2)) {
            return i6.i_2.a(AlwaysFalseSupplier.INSTANCE, ((i6.e_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return AlwaysFalseSupplier.INSTANCE.hashCode();
    }

    @Override
    public final y5.a_2<?> a() {
        return AlwaysFalseSupplier.INSTANCE;
    }

    @Override
    public final boolean b() {
        // Always false, whatever state the app is in.
        return Boolean.FALSE;
    }
}
