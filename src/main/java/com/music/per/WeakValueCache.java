/*
 * greenDAO identity scope that holds entities through weak references, so cached entities can be
 * garbage-collected while their keys stay in the map. One ReentrantLock guards the HashMap: most
 * methods lock internally, while the NoLock variants need the caller to hold it through lock() and
 * unlock().
 */
package com.music.per;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.identityscope.IdentityScope;

public class WeakValueCache<K, T> implements IdentityScope<K, T> {
    /**
     * A collected value leaves its key mapped to a cleared reference, so lookups return null for
     * it until the key is removed or overwritten.
     */
    public final HashMap<K, Reference<T>> map = new HashMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    // Stores without taking the lock
    @Override
    public void putNoLock(K k, T t) {
        // HashMap is not thread-safe, so call this only between lock() and unlock().
        this.map.put(k, new WeakReference(t));
    }

    @Override
    public void clear() {
        this.lock.lock();
        try {
            this.map.clear();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public T get(K k) {
        this.lock.lock();
        Reference<T> reference;
        try {
            reference = this.map.get(k);
        } finally {
            this.lock.unlock();
        }
        // Null comes back both for an absent key and for a value already collected.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    // Reads without taking the lock
    @Override
    public T getNoLock(K k) {
        Reference<T> reference = this.map.get(k);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void put(K k, T t) {
        this.lock.lock();
        try {
            this.map.put(k, new WeakReference(t));
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void remove(K k) {
        this.lock.lock();
        try {
            this.map.remove(k);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void remove(Iterable<K> iterable) {
        this.lock.lock();
        try {
            for (K k : iterable) {
                this.map.remove(k);
            }
        } finally {
            this.lock.unlock();
        }
    }

    // Removes the entry only if it still maps to the given non-null value
    @Override
    public boolean detach(K k, T t) {
        this.lock.lock();
        try {
            // The lock is reentrant, so the nested get and remove can lock again on this thread;
            // the check compares by identity, not equals.
            if (get(k) == t && t != null) {
                remove(k);
                return true;
            }
            return false;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void reserveRoom(int i) {
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}
