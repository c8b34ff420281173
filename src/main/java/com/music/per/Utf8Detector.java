/*
 * Guesses whether an okio Buffer holds text by checking up to 16 code points from a copy of its
 * first 64 bytes, leaving the source unread.
 */
package com.music.per;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import okio.Buffer;

public final class Utf8Detector {
  public static final boolean isProbablyUtf8(Buffer $this$isProbablyUtf8) {
    Intrinsics.checkNotNullParameter($this$isProbablyUtf8, "$this$isProbablyUtf8");
    try {
      Buffer prefix = new Buffer();
      $this$isProbablyUtf8.copyTo(prefix, 0L, RangesKt.coerceAtMost($this$isProbablyUtf8.size(), 64L));
      for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false;
    }
  }
}
