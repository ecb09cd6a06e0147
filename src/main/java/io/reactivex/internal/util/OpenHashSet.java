/*
 * A set of non-null values kept in one open-addressing array. A value's slot is mix(hashCode)
 * masked by mask, and collisions probe the following slots. The array doubles when size reaches
 * threshold, which is the capacity times loadFactor. shiftKeys removes an entry by moving later
 * entries of its probe run back, so probing still finds them.
 */
package io.reactivex.internal.util;

import app.common.ApiHeaders;

public final class OpenHashSet<T> {
    public int mask;
    public final float loadFactor;
    public int size;
    public int threshold;
    public T[] values;

    public OpenHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int c = ApiHeaders.tableSizeFor(initialCapacity);
        this.mask = c - 1;
        // Example: a 16-slot table with loadFactor 0.75 gives mask 15 and threshold 12.
        this.threshold = (int) (c * loadFactor);
        this.values = (T[]) new Object[c];
    }

    public boolean add(T value) {
        T[] a = this.values;
        int m = this.mask;
        int pos = mix(value.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            // linear probing until a free slot or an equal value is found
            do {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            } while (true);
        }
        a[pos] = value;
        int i = this.size + 1;
        this.size = i;
        // Example: the 12th add to a 16-slot table with threshold 12 grows it to 32 slots, with
        // mask 31 and threshold 24.
        if (i >= this.threshold) {
            // grow to twice the size and reinsert every element
            T[] old = this.values;
            int length = old.length;
            int c = length << 1;
            int newMask = c - 1;
            T[] n = (T[]) new Object[c];
            while (true) {
                int remaining = i - 1;
                if (i == 0) {
                    break;
                }
                // Walks the old array downward from its end, skipping empty slots; i counts the
                // entries still to move, so the loop stops after the last one.
                do {
                    length--;
                } while (old[length] == null);
                int slot = mix(old[length].hashCode()) & newMask;
                if (n[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (n[slot] != null);
                }
                n[slot] = old[length];
                i = remaining;
            }
            this.mask = newMask;
            this.threshold = (int) (c * this.loadFactor);
            this.values = n;
            return true;
        }
        return true;
    }

    public boolean shiftKeys(int pos, T[] a, int m) {
        int last;
        this.size--;
        while (true) {
            last = pos;
            pos = pos + 1;
            while (true) {
                pos &= m;
                T curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = mix(curr.hashCode()) & m;
                // Moves the entry at pos into the hole at last unless its home slot lies
                // cyclically in (last, pos]. The two branches cover runs that do and do not wrap
                // past the end of the array.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    a[last] = curr;
                    break;
                }
                pos++;
            }
        }
    }

    public static int mix(int x) {
        // Example: mix(1) is 0x9E3779B9 ^ 0x9E37 = 0x9E37E78E, so in a 16-slot table the value 1
        // lands in slot 14.
        int h = x * (-1640531527);
        return h ^ (h >>> 16);
    }
}
