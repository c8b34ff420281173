/*
 * A single enum constant serves as both a supplier and a function; each call returns a fresh empty
 * ArrayList, and the function ignores its argument.
 */
package com.music.per;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Enumeration that implements the Supplier and Function interface and returns a new
 * ArrayList upon get() or apply().
 */
public enum ListFactory implements ThrowingSupplier<List<Object>>, Function<Object, List<Object>> {
    INSTANCE;

    /**
     * The raw casts let one INSTANCE serve any element type; this is sound because every list
     * handed out is new and empty.
     */
    @SuppressWarnings({"unchecked", "cast"})
    public static <T, O> Function<O, List<T>> asFunction() {
        return (Function)INSTANCE;
    }

    @SuppressWarnings({"unchecked", "cast"})
    public static <T> ThrowingSupplier<List<T>> asSupplier() {
        return (ThrowingSupplier)INSTANCE;
    }

    @Override
    public List<Object> apply(Object t) {
        return new ArrayList<>();
    }

    @Override
    public List<Object> get() {
        return new ArrayList<>();
    }

}
