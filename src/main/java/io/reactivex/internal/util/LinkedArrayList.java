/*
 * Append-only list kept as a chain of arrays. Each array holds capacity values plus one extra slot
 * that links to the next array.
 */
package io.reactivex.internal.util;

import io.reactivex.functions.Predicate;

public class LinkedArrayList<T>
{
    public final int capacity;

    public int size;
    public final Object[] head;
    public Object[] tail;

    public LinkedArrayList(int capacity)
    {
        this.capacity = capacity;
        this.head = new Object[capacity + 1];
        this.tail = head;
    }

    public void add(T value)
    {
        final int s = size;
        final int c = capacity;
        if (s == c)
        {
            // When the tail is full, a new array is linked through slot c and the value goes into
            // its slot 0. With capacity 2, adding a, b and c gives head [a, b, next] and next [c,
            // null, null].
            final Object[] next = new Object[c + 1];
            tail[c] = next;
            tail = next;
            size = 1;
            tail[0] = value;
        }
        else
        {
            size = s + 1;
            tail[s] = value;
        }
    }

    public void forEachWhile(final ItemPredicate<? super T> consumer)
    {
        Object[] consumerToUse = head;

        final int c = capacity;

        while (consumerToUse != null) {

            for (int i = 0; i < c; i++) {

                final Object value = consumerToUse[i];
                // A null marks the end of the filled part of the last array, so a stored null
                // would cut iteration short.
                if (value == null) {
                    break;
                }

                if (consumer.test((T) value)) {
                    return;
                }

            }

            consumerToUse = (Object[]) consumerToUse[c];

        }
    }

    public interface ItemPredicate<T> extends Predicate<T> {
        /**
         * Test the item referenced by the value and return true to stop.
         *
         * @param value the value to test, not null
         * @return true to stop the iteration
         */
        @Override
        boolean test(T value);
    }
}
