package com.music.per;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * OkDownload listener that passes a task's progress and end to a DownloadCallback. The task's file
 * name is the song id, so it serves as the id of every call.
 */
public class DownloadListener extends DownloadListener1 {
    public final DownloadCallback callback;

    public DownloadListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {

    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // Without a known length the downloaded size is shown instead of a percentage.
        String progress = totalLength > 0 ? currentOffset * 100 / totalLength + "%" : Util.humanReadableBytes(currentOffset, false);
        callback.onStatusChanged(task.getFilename(), 1, progress);
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        if (cause == EndCause.COMPLETED) {
            callback.onCompleted(task, task.getFilename());
        } else if (cause != EndCause.CANCELED) {
            // A cancel comes from the service itself, which has already dropped the task.
            callback.onFailed(task, task.getFilename(), realCause != null ? realCause.getMessage() : cause.name());
        }
    }

    public interface DownloadCallback {
        void onFailed(DownloadTask task, String id, String msg);

        void onCompleted(DownloadTask task, String id);

        void onStatusChanged(String id, int status, String msg);
    }
}
