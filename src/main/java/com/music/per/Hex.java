package com.music.per;

/**
 * The hex digits ByteArrays writes with.
 */
final class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    static char[] digits() {
        return DIGITS;
    }
}
