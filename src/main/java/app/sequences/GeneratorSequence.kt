package app.sequences

import java.util.NoSuchElementException

/**
 * Creates a sequence that returns the values obtained from invoking [b] on each value of
 * the sequence, starting with the value returned by [a].
 *
 * The sequence can be iterated multiple times, each time starting with [a].
 *
 * The sequence is potentially infinite.
 */
class GeneratorSequence<T : Any>(private val a: () -> T?, private val b: (T) -> T?) : Sequence<T> {
    /**
     * Each iterator starts in the seed state, so every pass over the sequence begins again from a.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var j: T? = null
        var k: Int = -2 // -2 for "seed", -1 for "not computed yet", 0 for "end of iteration", 1 for "ready"

        private fun a() {
            // j is non-null here because k becomes -1 only after next has handed out a non-null
            // value.
            j = if (k == -2) this@GeneratorSequence.a() else this@GeneratorSequence.b(j!!)
            k = if (j == null) 0 else 1
        }

        override fun next(): T {
            if (k < 0) a()
            if (k == 0) throw NoSuchElementException()
            val result = j
            k = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            // The next value is computed at most once and kept until next consumes it, so repeated
            // hasNext calls do not advance the sequence.
            if (k < 0) a()
            return k == 1
        }
    }
}
