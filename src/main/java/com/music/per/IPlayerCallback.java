package com.music.per;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.su.per.bean.greendao.MusicEntity;

/**
 * Callbacks the player service sends to its bound screens: progress, track, play state, repeat
 * mode and the sleep timer's remaining seconds.
 */
public interface IPlayerCallback extends IInterface {

    void onPositionUpdate(long currentMillis, long bufferedPositionMillis, long durationMillis) throws RemoteException;

    /**
     * track is null when the queue has become empty.
     */
    void onMusicChange(MusicEntity track) throws RemoteException;

    void onPlayingChange(boolean isPlaying) throws RemoteException;

    void onRepeatModeChange(int repeatMode) throws RemoteException;

    /**
     * Remaining seconds of the sleep timer; zero or less when it is off.
     */
    void onPositionSeek(long seconds) throws RemoteException;

    /**
     * Local binder side. The service runs in the app's process, so the object itself is handed over.
     */
    abstract class Stub extends Binder implements IPlayerCallback {
        public static final String DESCRIPTOR = "com.music.per.IPlayerCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IPlayerCallback) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
