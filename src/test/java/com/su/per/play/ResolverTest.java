package com.su.per.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.music.per.BaseMvpActivity;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ResolverTest extends PlayerTest {
    @After
    public void tearDown() {
        AppHost.server.setUrlSourcesDown();
    }

    /**
     * A feed song (no address, its picture on the video site) gets its address from the resolvers:
     * YTCC, H5, then MP3NOW; H5 first when the H5 order is chosen; when all fail, a toast and the
     * next song.
     */
    @Test
    public void resolversAreTriedInTheirOrderUntilOneAnswers() throws Exception {
        BaseMvpActivity<?> main = Player.launch();
        AppHost.server.clearReceived();
        AppHost.server.setUrlSourcesDown(0, 1);
        main.playerService.playList(List.of(feedSong("s03"), feedSong("s05")), 0);
        assertTrue(AppHost.runUntil(() -> Player.playing(main) && !AppHost.server.received("audio").isEmpty(), 3_000));
        assertEquals(List.of("0", "1", "4"), sources());
        assertEquals("s03", AppHost.server.received("audio").get(0).get("id"));

        SpUtils.putValue(BaseApp.getInstance(), "JIEXI_TYPE", 2);
        AppHost.server.clearReceived();
        AppHost.server.setUrlSourcesDown(1, 0);
        main.playerService.playNext();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.received("audio").isEmpty(), 3_000));
        assertEquals(List.of("1", "0", "4"), sources());
        assertEquals("s05", AppHost.server.received("audio").get(0).get("id"));

        AppHost.server.clearReceived();
        AppHost.server.setUrlSourcesDown(0, 1, 4);
        MusicEntity direct = new MusicEntity();
        direct.setId("s07");
        direct.setTitle("Blue Static");
        direct.setUrl(AppHost.server.url() + "/audio/s07.wav");
        main.playerService.playList(List.of(feedSong("s06"), direct), 0);
        assertTrue(AppHost.runUntil(() -> "s07".equals(Player.current(main)) && Player.playing(main), 3_000));
        assertEquals(List.of("1", "0", "4"), sources());
        assertEquals("This song cannot be played", ShadowToast.getTextOfLatestToast());
    }

    /** As the feed lists make them: id, title and a picture on the video site, no address. */
    private static MusicEntity feedSong(String id) {
        MusicEntity song = new MusicEntity();
        song.setId(id);
        song.setTitle("Song " + id);
        song.setPic(AppHost.server.url() + "/i.ytimg.com/pic/" + id + ".png");
        return song;
    }

    private static List<String> sources() {
        List<String> out = new ArrayList<>();
        AppHost.server.received("musicUrl").forEach(r -> out.add(String.valueOf(r.get("source"))));
        return out;
    }
}
