package com.su.per.play;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.BaseMvpActivity;
import com.music.per.MusicPlaybackService;
import com.music.per.MusicPlayerRemote;
import com.su.per.AppHost;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.view.PlayerView;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

/**
 * Shared steps of the playback tests: the program started from the launcher, a song tapped in the
 * Discover tab's song list, the player bar and the full player.
 */
final class Player {
    private Player() {
    }

    /** Launches the program and waits for the Discover tab's song list (newest songs first). */
    static BaseMvpActivity<?> launch() {
        BaseMvpActivity<?> main = (BaseMvpActivity<?>) AppHost.launch();
        AppHost.runUntil(() -> songList(main) != null && songList(main).getChildCount() > 0, 10_000);
        return main;
    }

    static RecyclerView songList(Activity main) {
        return main.findViewById(R.id.home_music_list);
    }

    /** Taps the row and waits until the player bar shows its song. */
    static void tap(BaseMvpActivity<?> main, int row) {
        songList(main).getChildAt(row).performClick();
        if (!AppHost.runUntil(() -> bar(main).isShown(), 5_000)) {
            throw new AssertionError("the player bar did not show");
        }
    }

    static PlayerView bar(Activity activity) {
        return activity.findViewById(R.id.v3);
    }

    /** Taps the player bar and returns the full player it opens. */
    static PlayActivity openPlayer(BaseMvpActivity<?> main) {
        bar(main).performClick();
        PlayActivity play = (PlayActivity) AppHost.next(main);
        AppHost.runUntil(() -> play.playingMusic != null, 2_000);
        return play;
    }

    static MusicPlayerRemote remote(BaseMvpActivity<?> activity) {
        return activity.playerService;
    }

    static MusicPlaybackService service(BaseMvpActivity<?> activity) {
        try {
            java.lang.reflect.Field outer = activity.playerService.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return (MusicPlaybackService) outer.get(activity.playerService);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String current(BaseMvpActivity<?> activity) {
        try {
            MusicEntity track = activity.playerService.getCurrentTrack();
            return track == null ? null : track.getId();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    static boolean playing(BaseMvpActivity<?> activity) {
        try {
            return activity.playerService.isPlaying();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    static long position(BaseMvpActivity<?> activity) {
        try {
            return activity.playerService.getCurrentPosition();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        AppHost.idle(100);
    }
}
