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

    /* Skips the elements that do not match the predicate; ends when the source does. */
    public final void computeNext() {
        Iterator it = this.sourceIterator;
        // With an even-number predicate, [2, 4, 5, 6] yields 2, 4 and 6; 5 is skipped.
        while (it.hasNext()) {
            Object next = it.next();
            if (((Boolean) this.owner.predicate.invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        // Reached once the source is exhausted; computeNext is never called again.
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
        Object item = this.nextItem;
        // Releases the held element and resets state so the next call reads one more source
        // element.
        this.nextItem = null;
        this.state = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
