/*
 * A shared singleton Sequence whose iterator() returns the one shared EmptyIterator.INSTANCE on
 * every call.
 */
package app.sequences;

import collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
