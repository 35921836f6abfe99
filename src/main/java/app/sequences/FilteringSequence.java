package app.sequences;

import functions.Function1;

import java.util.Iterator;

/**
 * Each iterator() call starts a fresh FilteringIterator, which skips the elements that do not
 * match.
 */
public final class FilteringSequence<T> implements Sequence<T> {
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    public FilteringSequence(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        this.source = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
