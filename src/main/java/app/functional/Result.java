/*
 * Holds the Result.Failure wrapper and a static helper that pulls the throwable out of one; any
 * other object passed to exceptionOrNull, including null, yields null.
 */
package app.functional;

import i6.i_2;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Throwable exceptionOrNull(Object object) {
        if (object instanceof Result.Failure) {
            return ((Result.Failure)object).exception;
        }

        return null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            i_2.g(exception, "exception");
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            // Equality depends only on the wrapped exceptions, compared with i_2.a; a non-Failure
            // argument, including null, is unequal.
            return other instanceof Failure && i_2.a(this.exception, ((Failure)other).exception);
        }

        @Override
        public final int hashCode() {
            // Hashes the exception alone, which keeps it consistent with equals.
            return exception.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = androidx.activity.f_2.a("Failure(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }
}
