package com.su.per.singer;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.per.BaseMvpActivity;
import com.music.per.HomeMusicFragment;
import com.su.per.AppHost;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SingerActivity;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SingerEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the singer tests share: the start with the catalogue switch of the config (adSwitch 1:
 * the own server's singers, 0: the feed's chart singers), the singers screen of the Find tab,
 * and reading the rows of a list.
 */
final class Singers {
    private Singers() {
    }

    /** Launches the program with the config's adSwitch; returns the main screen (Find tab). */
    static Activity launch(int adSwitch) {
        AppHost.server.setConfig("adSwitch", adSwitch);
        AppHost.server.clearReceived();
        Activity main = AppHost.launch();
        AppHost.runUntil(() -> BaseApp.getInstance().getFindInfo() != null, 5000);
        return main;
    }

    /** Taps the Find tab's singers and waits for the first rows. */
    static SingerActivity openSingers(Activity main) {
        main.findViewById(R.id.home_singer_layout).performClick();
        SingerActivity singers = (SingerActivity) AppHost.next(main);
        AppHost.runUntil(() -> list(singers).getChildCount() > 0, 5000);
        return singers;
    }

    /** Leaves the server as the other tests expect it: the catalogue's config and singers, no records. */
    static void reset() {
        AppHost.server.setConfig("adSwitch", 0);
        AppHost.server.setExtraSingers(0);
        AppHost.server.clearReceived();
    }

    /** The followed singers, through the Local tab's singer "more" (HomeMusicFragment:244). */
    static SingerActivity openFollowed(Activity main) {
        FragmentManager local = ((MainActivity) main).mineFragment.getChildFragmentManager();
        ((HomeMusicFragment) local.findFragmentById(R.id.mine_more)).binding.singerMoreView.performClick();
        SingerActivity followed = (SingerActivity) AppHost.next(main);
        AppHost.runUntil(() -> list(followed).getChildCount() > 0, 3000);
        return followed;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.x4);
    }

    /** The texts of view id in each shown row of the list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.a1v))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown in " + column(list, R.id.a1v));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The ids of the followed singers in the database, in their order. */
    static List<String> followedIds() {
        List<String> ids = new ArrayList<>();
        for (SingerEntity singer : BaseApp.getInstance().apiRepository.getSingerEntities()) {
            ids.add(singer.getAuthorId());
        }
        return ids;
    }

    /** Id of the track the player plays, once it plays; null when nothing plays in time. */
    static String playing(BaseMvpActivity<?> activity) {
        AppHost.runUntil(() -> {
            try {
                return activity.playerService.isPlaying();
            } catch (RemoteException e) {
                return false;
            }
        }, 5000);
        try {
            return activity.playerService.isPlaying() ? activity.playerService.getCurrentTrack().getId() : null;
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
    }
}
