package com.su.per.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SearchActivity;
import com.su.per.base.BaseApp;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The search job from the start: the Search tab, a keyword, the stand-in's matches, one played.
 */
public class SearchTest extends AppTest {
    @Before
    public void setUp() {
        SearchScreens.resetConfig();
    }

    @Test
    public void searchFromTheSearchTabShowsTheMatchesAndPlaysOne() throws Exception {
        SearchActivity screen = SearchScreens.open();
        SearchScreens.search(screen, "rain");
        List<String> matches = SearchScreens.matchingSongs("rain");

        // The All page previews the songs; a tap plays the song through the player service.
        SearchScreens.clickable(SearchScreens.find(screen.allResultFragment.binding.recyclerView, matches.get(0))).performClick();
        assertTrue(AppHost.runUntil(() -> playing(screen), 5000));
        assertEquals(matches.get(0), screen.playerService.getCurrentTrack().getTitle());

        // The Songs tab lists every match; the keyword is in the history.
        SearchScreens.clickable(screen.binding.tabLayout.getTitleView(1)).performClick();
        AppHost.idle(1500);
        List<String> shown = SearchScreens.texts(screen.songListResultFragment.binding.recyclerView);
        assertEquals(matches, shown.stream().filter(matches::contains).collect(Collectors.toList()));
        assertEquals("rain", BaseApp.getInstance().getDaoSession().getHistoryEntityDao().loadAll().get(0).getData());
    }

    private static boolean playing(SearchActivity screen) {
        try {
            return screen.playerService.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }
}
