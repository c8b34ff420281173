/*
 * Holds one static method, noop, whose body does nothing.
 */
package com.music.per;

public final class EmptyUtils {
    public static void noop() {
    }
}
