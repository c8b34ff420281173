package com.su.per.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.music.per.BaseMvpActivity;
import com.music.per.DefaultSongListIds;
import com.music.per.MusicLibrary;
import com.su.per.AppHost;
import com.su.per.bean.greendao.MusicEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RecentTest extends PlayerTest {
    /** Every song that starts goes to the front of the recent list; a song played again moves there. */
    @Test
    public void playedSongsEnterTheRecentListAtTheFront() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        MusicLibrary library = Player.service(main).musicRepository;
        Player.tap(main, 1);
        assertTrue(AppHost.runUntil(() -> recent(library).equals(List.of("s11")), 2_000));
        main.playerService.playNext();
        assertTrue(AppHost.runUntil(() -> recent(library).equals(List.of("s10", "s11")), 2_000));
        main.playerService.playPrevious();
        assertTrue(AppHost.runUntil(() -> recent(library).equals(List.of("s11", "s10")), 2_000));
    }

    /** The recent list keeps 300 songs: a new one drops the oldest. */
    @Test
    public void recentListKeepsTheLast300() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        MusicLibrary library = Player.service(main).musicRepository;
        for (int i = 0; i < 300; i++) {
            MusicEntity song = new MusicEntity();
            song.setId("r" + i);
            song.setTitle("Song " + i);
            library.recordPlay(song);
        }
        assertEquals("r0", recent(library).get(299));
        Player.tap(main, 1);
        // the service records a play off the main thread: the new song goes in before the oldest goes out
        assertTrue(AppHost.runUntil(() -> "s11".equals(recent(library).get(0)) && recent(library).size() == 300, 3_000));
        List<String> ids = recent(library);
        assertEquals("r1", ids.get(299));
    }

    private static List<String> recent(MusicLibrary library) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity song : library.getMusicInSongList(DefaultSongListIds.recentListId)) {
            ids.add(song.getId());
        }
        return ids;
    }
}
