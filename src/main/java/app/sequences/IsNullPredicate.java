/*
 * A shared one-argument function that returns Boolean true exactly when its argument is null, and
 * false otherwise.
 */
package app.sequences;

import functions.Function1;
import internal.Lambda;

public final class IsNullPredicate extends Lambda implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object element) {
        return Boolean.valueOf(element == null);
    }
}
