/*
 * Extends d0_2 with a map l keyed by LiveData sources, holding one a_2 entry per source.
 */
package androidx.lifecycle;

import collections.IterableMap;

public class b0_2<T> extends d0_2<T> {
    public IterableMap<LiveData<?>, a_2<?>> l = new IterableMap<>();

    public static final class a_2<V> implements e0_2<V> {
        @Override
        public final void d(V value) {
            throw null;
        }
    }
}
