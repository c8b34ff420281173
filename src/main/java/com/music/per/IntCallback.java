/*
 * Callback pair told a download task id when it starts and when it finishes.
 */
package com.music.per;

public interface IntCallback {
    void onStart(int downloadTaskId);

    void onFinish(int downloadTaskId);
}
