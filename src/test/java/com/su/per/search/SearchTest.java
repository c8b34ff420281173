package com.su.per.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SearchActivity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The search job from the start: the Search tab, a keyword, the stand-in's matches, one played; a
 * second keyword; the Search tab's history and hot words, each searching again.
 */
public class SearchTest extends AppTest {
    @Before
    public void setUp() {
        SearchScreens.resetConfig();
    }

    @Test
    public void searchFromTheSearchTabShowsTheMatchesAndPlaysOne() throws Exception {
        Activity main = AppHost.launch();
        SearchActivity screen = SearchScreens.open(main);
        SearchScreens.search(screen, "rain");
        List<String> matches = SearchScreens.matchingSongs("rain");
        // The typed keyword reads on the box's light fill.
        int box = ((GradientDrawable) screen.binding.searchInput.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(screen.binding.searchInput.getCurrentTextColor(), box) >= 4.5);

        // The All page previews the songs; a tap plays the song through the player service.
        SearchScreens.clickable(SearchScreens.find(screen.allResultFragment.binding.recyclerView, matches.get(0))).performClick();
        assertTrue(AppHost.runUntil(() -> playing(screen), 5000));
        assertEquals(matches.get(0), screen.playerService.getCurrentTrack().getTitle());

        // A second keyword: the All page previews its matches at once; the Songs tab lists every one.
        SearchScreens.search(screen, "light");
        assertTrue(SearchScreens.allPageShows(screen, "light"));
        List<String> lightMatches = SearchScreens.matchingSongs("light");
        SearchScreens.clickable(screen.binding.tabLayout.getTitleView(1)).performClick();
        AppHost.idle(1500);
        List<String> shown = SearchScreens.texts(screen.firstCategoryFragment.binding.recyclerView);
        assertEquals(lightMatches, shown.stream().filter(lightMatches::contains).collect(Collectors.toList()));

        // Back on the Search tab: both keywords, newest first, under the server's hot words.
        screen.finish();
        View history = main.findViewById(R.id.search_history_list);
        View hotWords = main.findViewById(R.id.search_hot_list);
        assertTrue(AppHost.runUntil(() -> SearchScreens.texts(history).equals(Arrays.asList("light", "rain")), 2000));
        List<String> serverWords = new ArrayList<>();
        AppHost.server.catalogue().getAsJsonArray("hotWords").forEach(w -> serverWords.add(w.getAsString()));
        assertEquals(serverWords, SearchScreens.texts(hotWords));

        // A hot word searches at once and joins the history; so does a history entry.
        SearchScreens.clickable(SearchScreens.find(hotWords, "Luna Park")).performClick();
        SearchActivity hot = (SearchActivity) AppHost.next(main);
        assertTrue(AppHost.runUntil(() -> SearchScreens.allPageShows(hot, "Luna Park"), 3000));
        assertTrue(AppHost.runUntil(() -> SearchScreens.texts(history).equals(Arrays.asList("Luna Park", "light", "rain")), 2000));
        SearchScreens.clickable(SearchScreens.find(history, "rain")).performClick();
        SearchActivity again = (SearchActivity) AppHost.next(main);
        assertTrue(AppHost.runUntil(() -> SearchScreens.allPageShows(again, "rain"), 3000));
        assertTrue(AppHost.runUntil(() -> SearchScreens.texts(history).equals(Arrays.asList("rain", "Luna Park", "light")), 2000));
    }

    private static boolean playing(SearchActivity screen) {
        try {
            return screen.playerService.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }
}
