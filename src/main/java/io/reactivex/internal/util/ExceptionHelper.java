/*
 * Helpers that collect errors in an AtomicReference and turn a Throwable into something a caller
 * can throw.
 */
package io.reactivex.internal.util;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {

    public static final Throwable TERMINATED = new NoFurtherExceptions();

    /**
     * An Error is thrown here, a RuntimeException is returned unchanged, and a checked exception
     * is wrapped in a new RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable ex) {
        if (ex instanceof Error) {
            throw (Error) ex;
        }
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        }
        return new RuntimeException(ex);
    }

    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        // Compare-and-set loop: if another thread changes the field between get and set, the loop
        // rereads and retries. Adding A and then B leaves CompositeException(A, B); after
        // terminate, adds return false.
        for (; ; ) {
            Throwable current = field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable update;
            if (current == null) {
                update = exception;
            } else {
                update = new CompositeException(current, exception);
            }
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // The first call swaps in TERMINATED and returns what was collected; later calls return
        // TERMINATED itself.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static final class NoFurtherExceptions extends Throwable {

        public NoFurtherExceptions() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            return this; // no stack trace
        }
    }

}
