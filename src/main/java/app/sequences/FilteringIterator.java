package app.sequences;

import markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * state is -1 before looking ahead, 1 while nextItem holds an element, and 0 once iteration has
 * ended.
 */
public final class FilteringIterator implements Iterator, MappedMarker {
    public final FilteringSequence owner;
    public final Iterator sourceIterator;
    public int state = -1;
    public Object nextItem = null;

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.owner = filteringSequence;
        this.sourceIterator = filteringSequence.source.iterator();
    }

    /* Ends the iteration at the first element that does not match the predicate. */
    public final void computeNext() {
        Iterator it = this.sourceIterator;
        // With an even-number predicate, [2, 4, 5, 6] yields 2 and 4, then stops; 6 is never
        // reached.
        if (it.hasNext()) {
            Object next = it.next();
            if (((Boolean) this.owner.predicate.invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        // Once state is 0, computeNext is never called again, so the source is not advanced past
        // the failing element.
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextItem;
        // Releases the held element and resets state so the next call reads one more source
        // element.
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
