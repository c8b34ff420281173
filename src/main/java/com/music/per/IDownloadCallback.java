package com.music.per;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Download events that XiaZaiService sends to its registered clients. Each carries the song id.
 */
public interface IDownloadCallback extends IInterface {

    /**
     * status 0 is sent when a download is queued with an empty message; while the file is being
     * fetched the message is the progress shown in the song's row.
     */
    void onDownloadStatus(String id, int status, String msg) throws RemoteException;

    void onDownloadFailed(String id) throws RemoteException;

    void onDownloadCompleted(String id) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
