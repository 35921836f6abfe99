/*
 * Holds what is needed to run a suspending block against an h_2: the target, the block, a long c,
 * a scope and a completion callback.
 */
package androidx.lifecycle;

import base.Unit;
import continuations.Continuation;
import coroutines.Job;
import coroutines.JobHandle;
import coroutines.Scope;
import functions.NoArgFunction;
import functions.TwoArgFunction;

public final class e_2<T> {
    public final h_2<T> a;
    public final TwoArgFunction<z_2<T>, Continuation<? super Unit>, Object> b;
    public final long c;
    public final Scope d;
    public final NoArgFunction<Unit> e;
    /**
     * f and g are not set by the constructor and start as null.
     */
    public Job f;
    public JobHandle g;

    public e_2(
        h_2<T> liveData,
        TwoArgFunction<? super z_2<T>, ? super Continuation<? super Unit>, ? extends Object> block,
        long timeoutMillis,
        Scope scope,
        NoArgFunction<Unit> onDone
    ) {
        this.a = liveData;
        // An unchecked cast narrows the block's wildcard types to the field's exact types; nothing
        // is checked at run time.
        this.b = (TwoArgFunction<z_2<T>, Continuation<? super Unit>, Object>) (TwoArgFunction) block;
        this.c = timeoutMillis;
        this.d = scope;
        this.e = onDone;
    }
}
