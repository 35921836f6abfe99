/*
 * Copies every element of a sequence, in iteration order, into a new ArrayList. toList() then
 * passes that list to Lists.toReadOnlyList.
 */
package app.sequences;

import lists.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceListsKt extends SequenceListsKtBase {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        return Lists.toReadOnlyList(toMutableList(sequence));
    }

    public static final <T> List<T> toMutableList(Sequence<? extends T> sequence) {
        ArrayList<T> list = new ArrayList<>();
        // Calls sequence.iterator() once. An empty sequence gives an empty list.
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            list.add(item);
        }
        return list;
    }
}
