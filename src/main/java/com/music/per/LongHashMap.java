/*
 * Hash map keyed by a primitive long with separate chaining, so keys are never boxed. get, put,
 * remove and rehash all derive the bucket the same way: the key's low 32 bits XOR its high 32
 * bits, masked to non-negative, modulo capacity. Changing one of these without the others would
 * lose entries. put prepends new entries and doubles the table once size passes threshold. No
 * method synchronizes.
 */
package com.music.per;

import java.util.Arrays;

public final class LongHashMap<T> {
    public Entry<T>[] array;
    public int capacity;
    public int size;
    public int threshold;

    public static final class Entry<T> {
        public final long key;
        public T value;
        public Entry<T> next;

        public Entry(long key, T value, Entry<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public LongHashMap() {
        this(16);
    }

    public LongHashMap(int capacity) {
        this.capacity = capacity;
        // threshold is four thirds of capacity; for example, 16 buckets give 21, so the 22nd
        // distinct key doubles the table to 32.
        this.threshold = (capacity * 4) / 3;
        this.array = new Entry[capacity];
    }

    public void clear() {
        this.size = 0;
        // Keeps the current capacity; only the entries are dropped.
        Arrays.fill(this.array, null);
    }

    public T get(long key) {
        // Example: key 0x100000005 gives 5 XOR 1 = 4, which is bucket 4 of 16.
        for (Entry<T> e = this.array[(((((int) key) ^ ((int) (key >>> 32))) & Integer.MAX_VALUE) % this.capacity)]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        return null;
    }

    public T put(long key, T value) {
        int index = ((((int) key) ^ ((int) (key >>> 32))) & Integer.MAX_VALUE) % this.capacity;
        Entry<T> firstEntry = this.array[index];
        Entry<T> e = firstEntry;
        while (e != null) {
            // An existing key keeps its entry and the size is unchanged; only the value changes,
            // and the old value is returned.
            if (e.key == key) {
                T v1 = e.value;
                e.value = value;
                return v1;
            }
            e = e.next;
        }
        this.array[index] = new Entry<>(key, value, firstEntry);
        this.size++;
        if (this.size > this.threshold) {
            rehash(this.capacity * 2);
        }
        return null;
    }

    public T remove(long key) {
        int index = ((((int) key) ^ ((int) (key >>> 32))) & Integer.MAX_VALUE) % this.capacity;
        Entry<T> e = this.array[index];
        Entry<T> prev = null;
        while (e != null) {
            Entry<T> next = e.next;
            if (e.key == key) {
                if (prev == null) {
                    this.array[index] = next;
                } else {
                    prev.next = next;
                }
                this.size--;
                return e.value;
            }
            prev = e;
            e = next;
        }
        return null;
    }

    public void ensureCapacity(int size) {
        // Rehashes unconditionally to five thirds of size (for example, 30 gives 50 buckets),
        // which can also shrink the table.
        rehash((size * 5) / 3);
    }

    public void rehash(int increment) {
        Entry<T>[] newArray = new Entry[increment];
        for (Entry<T> aArray : this.array) {
            Entry<T> next;
            for (Entry<T> e = aArray; e != null; e = next) {
                int hash = (((int) (e.key >>> 32)) ^ ((int) e.key)) & Integer.MAX_VALUE;
                next = e.next;
                int index = hash % increment;
                e.next = newArray[index];
                newArray[index] = e;
            }
        }
        this.array = newArray;
        this.capacity = increment;
        this.threshold = (increment * 4) / 3;
    }
}
