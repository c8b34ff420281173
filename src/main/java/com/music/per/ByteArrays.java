/*
 * Static byte helpers: compare ranges of two arrays, check an offset and count against a length,
 * format hex, and reverse byte order.
 */
package com.music.per;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrays {

    /**
     * Returns true if the range within the first byte array is equal to the range within the other array.
     */
    public final static boolean rangeEquals(byte[] _this, int thisOffset, byte[] other, int otherOffset, int byteCount) {
        // Null arrays fail Kotlin's parameter check before any indexing. Offsets are not
        // range-checked here, so a range past either end raises ArrayIndexOutOfBoundsException. A
        // byteCount of zero or less returns true.
        Intrinsics.checkNotNullParameter(_this, "a");
        Intrinsics.checkNotNullParameter(other, "b");
        for (int i = 0; i < byteCount; i++) {
            if (_this[i + thisOffset] != other[i + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    public final static void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // The OR is negative when either value is negative. Comparing arrayLength - offset avoids
        // overflow in offset + byteCount. For example, length 10, offset 8, count 3 gives 2 < 3,
        // so it throws.
        if ((offset | byteCount) < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public final static String toHex(byte b) {
        // The & 0xf after the shift drops the sign bits b gains when it widens to int; for b = -1,
        // both i and j are 15.
        int i = b >> 4 & 0xf;
        int j = b & 0xf;

        char[] result = new char[2];

        result[0] = Hex.digits()[i];
        result[1] = Hex.digits()[j];

        return new String(result);
    }

    public final static String intToHex(int i) {
        if (i == 0) {
            return "0";
        }
        byte leadingZeros = 0;
        char[] result = new char[8];

        // Position 7 holds the lowest nibble, position 0 the highest.
        for (int index = 7; index >= 0; index--) {
            // The shift 4 * (7 - index) moves the wanted nibble to the bottom: index 7 uses shift
            // 0, index 0 uses shift 28. In Java, >> binds tighter than &.
            result[index] = Hex.digits()[i >> 4 * (7 - index) & 15];
        }

        while (leadingZeros < 8 && result[leadingZeros] == '0') {
            leadingZeros++;
        }

        return new String(result, leadingZeros, 8 - leadingZeros);
    }

    public static int reverseInt(int _this) {
        // Swaps all four bytes, so 0x11223344 becomes 0x44332211. The unsigned shift on the top
        // byte keeps the sign bit from spreading.
        return ((-16777216 & _this) >>> 24) | ((16711680 & _this) >>> 8) | ((65280 & _this) << 8) | ((255 & _this) << 24);
    }

    public static short reverseShort(short _this) {
        // Masking to 16 bits first stops sign extension; 0x1234 becomes 0x3412.
        int i = _this & 65535;
        return (short) ((i >>> 8) | ((i & 255) << 8));
    }
}
