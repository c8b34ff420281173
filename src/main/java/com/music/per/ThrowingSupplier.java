/*
 * Supplier whose get may throw any Throwable, checked ones included, leaving handling to the
 * caller.
 */
package com.music.per;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
