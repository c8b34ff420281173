/*
 * Forwards to Arrays.asList, so the list is fixed-size and writes go through to the given array.
 */
package com.music.per;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
