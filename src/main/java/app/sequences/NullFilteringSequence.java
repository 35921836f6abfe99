package app.sequences;

import functions.Function1;

import java.util.Iterator;

/* Yields only the elements of the source for which the null check fails. */
public final class NullFilteringSequence<T> implements Sequence<T> {
    public final boolean inverse;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    /**
     * The predicate is always IsNullPredicate and inverse is always false, so only null elements
     * are skipped.
     */
    public NullFilteringSequence(Sequence sequence) {
        Function1 predicate = IsNullPredicate.INSTANCE;
        this.source = sequence;
        this.inverse = false;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new InverseFilterIterator(this);
    }
}
