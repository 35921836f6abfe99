/*
 * Builds sequences either from an existing iterator or from a seed plus a next-value function.
 * generateSequence() returns EmptySequence.INSTANCE for a null seed. Otherwise it returns a
 * GeneratorSequence whose start supplier hands back that seed.
 */
package app.sequences;

import androidx.activity.n_2;

import functions.Function0;
import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import java.util.Iterator;

public class SequencesKt extends n_2 {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence sequence = new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                // Returns the same iterator object on every call, so elements consumed by one pass
                // are gone for any later pass.
                return (Iterator<T>) it;
            }
        };
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }

    public static final <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        final class SeedSupplier extends Lambda<T> implements Function0<T> {
            public SeedSupplier() {
                super(0);
            }

            @Override
            public final T invoke() {
                return seed;
            }
        }
        Sequence sequence;
        if (seed == null) {
            sequence = EmptySequence.INSTANCE;
        } else {
            sequence = new GeneratorSequence<>(new SeedSupplier(), nextFunction);
        }
        return sequence;
    }
}
