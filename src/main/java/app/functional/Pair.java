/*
 * Holds two values in final fields, either of which may be null, and gives the pair value-based
 * equality, hashing and a "(first, second)" text form.
 */
package app.functional;

import i6.i_2;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pair)) {
            return false;
        }

        Pair pair = (Pair)object;
        // Components are compared with i_2.a one after the other, and the first mismatch returns
        // false.
        if (!i_2.a(first, pair.first)) {
            return false;
        }

        if (!i_2.a(second, pair.second)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        A a = first;
        int hash = 0;
        if (a == null) {
            hash = 0;
        } else {
            hash = a.hashCode();
        }

        // Standard 31-multiplier combination with a null component counted as 0: a first value
        // hashing to 1 and a second hashing to 2 give 1 * 31 + 2 = 33.
        hash *= 31;

        B b = second;
        if (b != null) {
            hash += b.hashCode();
        }

        return hash;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ')';
    }


}
