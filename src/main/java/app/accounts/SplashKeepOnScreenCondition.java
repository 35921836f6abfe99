package app.accounts;

import androidx.core.splashscreen.SplashScreen;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.pelberel.apps.expense.tracker.MainActivity.AlwaysFalseSupplier;

/**
 * Any object that implements both interfaces and returns the same AlwaysFalseSupplier instance
 * from getFunctionDelegate() is equal to this one. hashCode uses that instance too, so equal objects hash alike.
 */
public final class SplashKeepOnScreenCondition implements SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof SplashScreen.KeepOnScreenCondition) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(AlwaysFalseSupplier.INSTANCE, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return AlwaysFalseSupplier.INSTANCE.hashCode();
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return AlwaysFalseSupplier.INSTANCE;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        // Always false, whatever state the app is in.
        return Boolean.FALSE;
    }
}
