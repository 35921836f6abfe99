/*
 * Lazily walks the owner's source iterator and yields only the elements whose predicate result
 * equals the owner's inverse flag. The state field holds one step of look-ahead: -1 means not yet
 * computed, 1 means nextItem holds a kept element, and 0 means the source is exhausted. hasNext()
 * and next() run computeNext() only while state is -1.
 */
package app.sequences;

import markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class InverseFilterIterator implements Iterator, MappedMarker {
    public final NullFilteringSequence owner;
    public final Iterator sourceIterator;
    public int state = -1;
    public Object nextItem = null;

    public InverseFilterIterator(NullFilteringSequence nullFilteringSequence) {
        this.owner = nullFilteringSequence;
        this.sourceIterator = nullFilteringSequence.source.iterator();
    }

    public final void computeNext() {
        Object next;
        do {
            Iterator it = this.sourceIterator;
            if (!it.hasNext()) {
                this.state = 0;
                return;
            }
            next = it.next();
        } while (((((Boolean) this.owner.predicate.invoke(next))).booleanValue()) != this.owner.inverse);
        this.nextItem = next;
        this.state = 1;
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
        this.nextItem = null;
        // Resetting to -1 makes the following hasNext() or next() fetch a fresh element.
        this.state = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
