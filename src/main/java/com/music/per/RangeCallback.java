/*
 * Callback that receives a start position and a size-change count.
 */
package com.music.per;

public interface RangeCallback {
    void onRange(int start, int sizeChanged);
}
