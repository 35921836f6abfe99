/*
 * Lazily maps each element of a source sequence through transformer, with no filtering, so the
 * output has exactly as many elements as the source. Each iterator() call opens a new iterator on
 * the source and wraps it. hasNext() forwards directly. next() applies transformer to the source's
 * next element, so the function runs once per next() call and its results are never cached.
 */
package app.sequences;

import functions.Function1;
import markers.MappedMarker;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.source = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, MappedMarker {
            public final Iterator<T> iterator = TransformingSequence.this.source.iterator();

            @Override
            public final R next() {
                return TransformingSequence.this.transformer.invoke(iterator.next());
            }

            @Override
            public final boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
