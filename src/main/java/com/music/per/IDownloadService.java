package com.music.per;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Binder interface of the download service (XiaZaiService). The service runs in the app's process,
 * so a bound client gets the service's own stub back from asInterface and calls it directly.
 */
public interface IDownloadService extends IInterface {

    /**
     * Queues a song for download.
     */
    void addDownload(MusicEntity musicEntity) throws RemoteException;

    /**
     * Stops a download and keeps the stored song.
     */
    void cancelDownload(MusicEntity musicEntity) throws RemoteException;

    /**
     * Stops a download and removes the downloaded song.
     */
    void deleteDownload(MusicEntity musicEntity) throws RemoteException;

    boolean isDownloading(MusicEntity musicEntity) throws RemoteException;

    void downloadAll(List<MusicEntity> list) throws RemoteException;

    /**
     * Starts a waiting or failed download again.
     */
    void toggleDownload(MusicEntity musicEntity) throws RemoteException;

    void registerDownloadCallback(IDownloadCallback callback) throws RemoteException;

    void unregisterDownloadCallback(IDownloadCallback callback) throws RemoteException;

    /**
     * Songs whose download has not finished.
     */
    List<MusicEntity> getDownloads() throws RemoteException;

    void reset() throws RemoteException;

    abstract class DownloadServiceStub extends Binder implements IDownloadService {
        public static final String DESCRIPTOR = "com.music.per.IDownloadService";

        public DownloadServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IDownloadService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
