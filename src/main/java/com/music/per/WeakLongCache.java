package com.music.per;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.identityscope.IdentityScope;

/* Cache of weakly referenced values keyed by long ids, guarded by a reentrant lock. */
public class WeakLongCache<T> implements IdentityScope<Long, T> {
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Values are held through WeakReference. A key can stay mapped after its value is collected,
     * and get and getNoLock then return null for it.
     */
    public final LongHashMap<Reference<T>> sparseRefs = new LongHashMap<>();

    @Override
    public void lock() {
        // lock and unlock let a caller wrap putNoLock and getNoLock, which take no lock, in one hold.
        // Because the lock is reentrant, the locking methods may also be called inside that hold.
        this.lock.lock();
    }

    @Override
    public void clear() {
        this.lock.lock();
        try {
            this.sparseRefs.clear();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void reserveRoom(int level) {
        this.sparseRefs.ensureCapacity(level);
    }

    @Override
    public void putNoLock(Long key, T value) {
        putUnlocked(key, value);
    }

    @Override
    public boolean detach(Long key, T value) {
        boolean removed = false;
        lock.lock();
        try {
            // Compares by identity, and a null value never removes anything. get and remove lock
            // again while the lock is already held, which works only because it is reentrant.
            if (get(key) == value && value != null) {
                remove(key);
                removed = true;
            }
            return removed;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public T get(Long key) {
        return getLocked(key);
    }

    public T getLocked(long key) {
        Reference<T> reference;
        this.lock.lock();
        try {
            reference = this.sparseRefs.get(key);
        } finally {
            this.lock.unlock();
        }
        // The reference is read under the lock but dereferenced after release. The value may be
        // collected in between, and the result is then null.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public T peekUnlocked(long key) {
        Reference<T> reference = this.sparseRefs.get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public T getNoLock(Long key) {
        return peekUnlocked(key);
    }

    @Override
    public void put(Long key, T value) {
        putLocked(key, value);
    }

    public void putLocked(long key, T value) {
        this.lock.lock();
        try {
            this.sparseRefs.put(key, new WeakReference<>(value));
        } finally {
            this.lock.unlock();
        }
    }

    public void putUnlocked(long key, T value) {
        this.sparseRefs.put(key, new WeakReference<>(value));
    }

    @Override
    public void remove(Long key) {
        this.lock.lock();
        try {
            this.sparseRefs.remove(key);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void remove(Iterable<Long> iterable) {
        this.lock.lock();
        try {
            for (Long key : iterable) {
                this.sparseRefs.remove(key);
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}
