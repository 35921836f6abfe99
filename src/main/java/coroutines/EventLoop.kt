package coroutines

import kotlinx.coroutines.internal.ArrayQueue
import coroutines.i0_2
import coroutines.w_2

    internal abstract class EventLoop : w_2() {
        // pending tasks, run one at a time by R()
        var m: ArrayQueue<i0_2<*>>? = null

        /**
         * 0 means a task ran and the loop should be polled again; Long.MAX_VALUE means nothing was
         * queued.
         */
        open fun Q(): Long {
            return if (R()) 0 else Long.MAX_VALUE
        }

        /**
         * Each unconfined use adds 2^32, so one such use makes useCount at least 2^32.
         */
        val isUnconfinedLoopActive: Boolean
            get() = useCount >= delta(true)

        fun N(task: i0_2<*>) {
            val queue = m ?: ArrayQueue<i0_2<*>>().also {
                m = it
            }
            // ring buffer: append at the tail, wrapping around the array size
            val elements = queue.a
            val tail = queue.c
            elements[tail] = task
            // Masking wraps correctly only while the array size is a power of two; doubling keeps
            // it one.
            queue.c = (elements.size - 1) and (tail + 1)
            val head = queue.b
            if (queue.c == head) {
                // buffer is full: double it, moving the head segment to the front
                val size = elements.size
                val newElements = arrayOfNulls<Any>(size shl 1)
                // With size 8 and head 3, slots 3..7 move to 0..4, slots 0..2 move to 5..7, and
                // the new tail is 8.
                elements.copyInto(newElements, startIndex = head)
                elements.copyInto(newElements, destinationOffset = elements.size - head, endIndex = head)
                queue.a = newElements
                queue.b = 0
                queue.c = size
            }
        }

        fun R(): Boolean {
            val queue = m ?: return false
            val head = queue.b
            var task: i0_2<*>? = null
            if (head != queue.c) {
                // take the element at the head and advance it
                val elements = queue.a
                val element = elements[head]
                // Clear the slot so the queue stops referencing the taken task.
                elements[head] = null
                queue.b = (head + 1) and (elements.size - 1)
                task = element as i0_2<*>
            }
            if (task == null) return false
            task.run()
            return true
        }

        var useCount: Long = 0 // count all cumulative use-count for the whole event loop (long!)
        var l = false // set once a use that is not unconfined has been counted

        /**
         * Two unconfined uses plus one other give 2 * 2^32 + 1.
         */
        fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

        open fun shutdown() {
        }

        fun incrementUseCount(unconfined: Boolean = false) {
            useCount += delta(unconfined)
            if (!unconfined) l = true
        }

        fun decrementUseCount(unconfined: Boolean = false) {
            useCount -= delta(unconfined)
            if (useCount > 0) return
            // Shut down only when the count reaches zero and at least one non-unconfined use was
            // ever counted.
            if (l) {
                shutdown()
            }
        }
}
