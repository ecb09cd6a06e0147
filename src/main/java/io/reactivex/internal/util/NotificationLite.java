/*
 * Encodes stream signals as plain Objects. A value is stored as itself, completion as the COMPLETE
 * constant, an error wrapped in ErrorNotification and a disposable wrapped in
 * DisposableNotification. accept decodes one such object and hands it to the matching method of s.
 */
package io.reactivex.internal.util;

import io.reactivex.n;

import app.text.core.util.format.StringFormatter;

import java.io.Serializable;

public enum NotificationLite {
    COMPLETE;

    public static Object error(Throwable ex) {
        return new ErrorNotification(ex);
    }

    public static Object disposable(io.reactivex.disposables.c d) {
        return new DisposableNotification(d);
    }

    /**
     * Checks for COMPLETE first, then the two wrapper types, and treats anything else as a value.
     * It returns true only for COMPLETE and for errors, the two terminal signals.
     */
    public static <T> boolean accept(Object o, n<? super T> s) {
        if (o == COMPLETE) {
            s.a();
            return true;
        } else if (o instanceof ErrorNotification) {
            ErrorNotification errorNotification = (ErrorNotification) o;
            s.a(errorNotification.error);
            return true;
        } else if (o instanceof DisposableNotification) {
            s.a(((DisposableNotification) o).disposable);
            return false;
        } else {
            s.c((T) o);
            return false;
        }
    }

    /**
     * The value itself is its encoding, so no wrapper is allocated.
     */
    public static <T> Object next(T value) {
        return value;
    }

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }

    /**
     * A wrapper that lets an error be told apart from an ordinary value.
     */
    public static final class ErrorNotification implements Serializable {
        public final Throwable error;

        public ErrorNotification(Throwable error) {
            this.error = error;
        }

        public boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                return io.reactivex.internal.functions.b.a(this.error, ((ErrorNotification) obj).error);
            }
            return false;
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return StringFormatter.builder("NotificationLite.Error[").append(this.error).append("]").toString();
        }
    }

    public static final class DisposableNotification implements Serializable {
        public final io.reactivex.disposables.c disposable;

        public DisposableNotification(io.reactivex.disposables.c disposable) {
            this.disposable = disposable;
        }

        public String toString() {
            return StringFormatter.builder("NotificationLite.Disposable[").append(this.disposable).append("]").toString();
        }
    }
}
