package com.music.per;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * Controls of the player service as its bound screens call them.
 */
public interface MusicPlayerRemote extends IInterface {

    List<MusicEntity> getPlaylist() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /**
     * Pauses when playing, plays otherwise; returns the new playing state.
     */
    boolean togglePlay() throws RemoteException;

    long getCurrentPosition() throws RemoteException;

    long getBufferedPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    MusicEntity getCurrentTrack() throws RemoteException;

    /**
     * Replaces the queue with list and plays the track at index.
     */
    MusicEntity playList(List<MusicEntity> list, int index) throws RemoteException;

    void unregisterListener(IPlayerCallback cb) throws RemoteException;

    void registerListener(IPlayerCallback cb) throws RemoteException;

    /**
     * Cycles 0 sequential, 1 single, 2 random; returns the new mode.
     */
    int switchPlayMode() throws RemoteException;

    int getPlayMode() throws RemoteException;

    void playPrevious() throws RemoteException;

    void playNext() throws RemoteException;

    void removeMediaItem(int index) throws RemoteException;

    void seekTo(long position) throws RemoteException;

    /**
     * Removes the track from the queue.
     */
    void removeMusic(MusicEntity entity) throws RemoteException;

    void moveMusic(int from, int to) throws RemoteException;

    /**
     * Remaining seconds of the sleep timer.
     */
    long getSleepTime() throws RemoteException;

    /**
     * Starts the sleep timer with seconds; zero or less turns it off.
     */
    void setSleepTime(long seconds) throws RemoteException;

    /**
     * Puts the track right after the current one and plays it.
     */
    void playMusic(MusicEntity entity) throws RemoteException;

    /**
     * Local binder side. The service runs in the app's process, so the object itself is handed over.
     */
    abstract class MusicPlayerStub extends Binder implements MusicPlayerRemote {
        public static final String DESCRIPTOR = "com.music.per.MusicPlayerRemote";

        public MusicPlayerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MusicPlayerRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (MusicPlayerRemote) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
