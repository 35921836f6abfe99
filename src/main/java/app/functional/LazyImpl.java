/*
 * Computes a value on the first getValue call and caches it in the volatile value field, which
 * starts as the sentinel a4.f_2.z. Once the field is set, a volatile read skips the lock, and the
 * locked recheck stops two concurrent first callers from both running the initializer.
 */
package app.functional;

import i6.i_2;

import java.io.Serializable;

public final class LazyImpl<T> implements Lazy<T>, Serializable {
    public h6.a_2<? extends T> initializer;
    public volatile Object value;

    public final Object lock;

    public LazyImpl(h6.a_2 initializer) {
        this.initializer = initializer;
        this.value = a4.f_2.z;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        Object result;
        Object current = this.value;
        a4.f_2 uninitialized = a4.f_2.z;
        if (current != uninitialized) {
            return (T) current;
        }
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                h6.a_2<? extends T> init = this.initializer;
                i_2.c(init);
                result = init.c();
                this.value = result;
                // Dropped after use so that anything the initializer captures can be collected.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        return this.value != a4.f_2.z ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
