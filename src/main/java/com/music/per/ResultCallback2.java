/*
 * Single-method callback that receives one Result through onResult.
 */
package com.music.per;

public interface ResultCallback2 {
    void onResult(Result result);
}
