/*
 * Checks the search screen against the test server: which endpoint a search goes to, chosen by the
 * remote config and the phone's network country, the tip on no match, the keyword history, the
 * suggestion requests and the paging of a result tab. The server's config and its record of
 * received requests are shared by every test, so each test starts and ends with them reset.
 * SearchScreens opens the screen and runs searches; the assertions read both the views and the
 * requests the server saw.
 */
package com.su.per.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.Gson;
import com.music.per.CallbackSubscriber;
import com.music.per.SearchResult;
import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SearchActivity;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.HistoryEntityDao;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.base.BaseApp;

import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The rules the search rests on: the route by the config and the network country, the empty tip,
 * the history, the suggestions, the paging of a result tab.
 */
public class SearchRulesTest extends AppTest {
    @Before
    public void setUp() {
        SearchScreens.resetConfig();
        AppHost.server.clearReceived();
    }

    @After
    public void tearDown() {
        SearchScreens.resetConfig();
        AppHost.server.setConfig("play_dialog", 0);
    }

    /**
     * Sets the country the Robolectric TelephonyManager shadow reports; the screen reads it per
     * search, since switching it mid-test on the same screen changes the route.
     */
    private static void networkCountry(String iso) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso(iso);
    }

    @Test
    public void feedRoutesFollowTheNetworkCountryAndNoMatchShowsTheTip() {
        // The config lists upper-case codes while the shadow gets lower case, and "kr" below still
        // takes the region route.
        AppHost.server.setConfig("searchCountries", "JP,KR");
        networkCountry("us");
        SearchActivity screen = SearchScreens.open();
        // Not one of the config's countries: the feed's grouped results, with an All tab.
        SearchScreens.search(screen, "rain");
        assertEquals("rain", AppHost.server.received("feed/search").get(0).get("query"));
        assertTrue(screen.binding.contentLayout.isShown());
        // Only the first two matches are required in the All tab.
        assertTrue(SearchScreens.texts(screen.allResultFragment.binding.recyclerView).containsAll(SearchScreens.matchingSongs("rain").subList(0, 2)));
        SearchScreens.search(screen, "zzz");
        assertTrue(screen.binding.tipLayout.isShown());
        assertFalse(screen.binding.contentLayout.isShown());

        // One of them: the feed's region search, a flat list of every match.
        networkCountry("kr");
        SearchScreens.search(screen, "rain");
        assertEquals("rain", AppHost.server.received("feed/searchRegion").get(0).get("query"));
        // The region route lists every match, in the server's order.
        assertEquals(SearchScreens.matchingSongs("rain"), screen.musicAdapter.getData().stream().map(MusicEntity::getTitle).collect(Collectors.toList()));
        assertTrue(screen.binding.songList.isShown());
        SearchScreens.search(screen, "zzz");
        assertTrue(screen.binding.tipLayout.isShown());
        // Two feed/search requests: "rain" and the first "zzz"; the searches after the country
        // change add none.
        assertEquals(2, AppHost.server.received("feed/search").size());
    }

    /** A feed answer whose group holds no items: the screen passes it over and shows the other groups. */
    @Test
    public void aGroupWithoutItemsIsPassedOver() {
        SearchActivity screen = SearchScreens.open();
        // Gson reads these unquoted names and single quotes leniently. The Songs group has an
        // empty musics array; the Playlists group has one entry.
        screen.showSearchResultGroups(new Gson().fromJson("{keyword:'rain',groups:["
                + "{genreKey:{title:'Songs',moreId:'musics',moreText:'More'},musics:[]},"
                + "{genreKey:{title:'Playlists',moreId:'',moreText:''},songLists:[{id:'p9',name:'Rain Mix'}]}]}", SearchResult.class));
        AppHost.idle(300);
        assertTrue(screen.binding.contentLayout.isShown());
        List<String> shown = SearchScreens.texts(screen.allResultFragment.binding.recyclerView);
        assertTrue(shown.containsAll(Arrays.asList("Playlists", "Rain Mix")));
        assertFalse(shown.contains("Songs"));
        // The empty group leaves no entry in fragments; one is left.
        assertEquals(1, screen.fragments.size());
    }

    @Test
    public void appServerRouteWhenAdsAreOnAndItsMoreOpensTheTab() {
        // With adSwitch on, the app server's search endpoint answers instead of the feed.
        AppHost.server.setConfig("adSwitch", 1);
        SearchActivity screen = SearchScreens.open();
        SearchScreens.search(screen, "rain");
        assertEquals("rain", AppHost.server.received("search").get(0).get("search"));
        assertTrue(AppHost.server.received("feed/search").isEmpty());
        // The songs section's "more" opens the Songs tab, which lists the app server's matches.
        SearchScreens.clickable(SearchScreens.find(screen.allResultFragment.binding.recyclerView, "More")).performClick();
        // The click goes to the clickable view holding the More text; the 1.5 s idle gives the tab
        // switch and its request time.
        AppHost.idle(1500);
        assertEquals(1, screen.binding.pager.getCurrentItem());
        // Exactly one searchMusic request: the tab loads once.
        assertEquals(1, AppHost.server.received("searchMusic").size());
        assertEquals(SearchScreens.matchingSongs("rain"), screen.firstCategoryFragment.musicAdapter.getData().stream()
                .map(MusicEntity::getTitle).collect(Collectors.toList()));
    }

    @Test
    public void historyKeepsTheNewestSevenAndClears() {
        Activity main = AppHost.launch();
        SearchActivity screen = SearchScreens.open(main);
        // Eight distinct keywords with k3 searched again: the cap of seven drops k1, the oldest,
        // and the repeat moves k3 to the front instead of adding a second entry.
        List<String> keywords = Arrays.asList("k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k3");
        for (String keyword : keywords) {
            screen.binding.searchInput.setText(keyword);
            screen.binding.menuIcon.performClick();
            AppHost.idle(100);
        }
        HistoryEntityDao dao = BaseApp.getInstance().getDaoSession().getHistoryEntityDao();
        View history = main.findViewById(R.id.search_history_list);
        assertTrue(AppHost.runUntil(() -> SearchScreens.texts(history).equals(Arrays.asList("k3", "k8", "k7", "k6", "k5", "k4", "k2")), 2000));
        // A row's delete removes that entry only; Clear removes them all.
        ((View) SearchScreens.find(history, "k8").getParent()).findViewById(R.id.iv_delete).performClick();
        AppHost.idle(200);
        List<String> left = Arrays.asList("k3", "k7", "k6", "k5", "k4", "k2");
        assertEquals(left, SearchScreens.texts(history));
        // The stored rows, newest first by Time, match the list on screen.
        assertEquals(left, dao.queryBuilder().orderDesc(HistoryEntityDao.Properties.Time).list().stream()
                .map(HistoryEntity::getData).collect(Collectors.toList()));
        main.findViewById(R.id.search_history_clear).performClick();
        AppHost.idle(200);
        assertEquals(0, dao.count());
        assertEquals(0, SearchScreens.texts(history).size());
    }

    @Test
    public void suggestionsOnlyInModeTwoAndThePreviousRequestIsDropped() {
        SearchActivity screen = SearchScreens.open();
        screen.binding.searchInput.setText("r");
        // Typing "r" starts a suggestion request held in suggestionObserver; the next keystroke
        // disposes it before its own goes out.
        CallbackSubscriber<?> first = screen.presenter.suggestionObserver;
        screen.binding.searchInput.setText("ra");
        assertTrue(first.isDisposed());
        AppHost.idle(500);
        assertTrue(screen.binding.resultList.isShown());
        assertTrue(SearchScreens.texts(screen.binding.resultList).contains("Rainy Day"));
        // A search drops the pending suggestion request, so its list stays hidden.
        screen.binding.searchInput.setText("rai");
        screen.binding.menuIcon.performClick();
        // Pressing search disposes the pending suggestion request for "rai", so after a further
        // 1.5 s its list is still hidden.
        assertTrue(screen.presenter.suggestionObserver.isDisposed());
        AppHost.idle(1500);
        assertFalse(screen.binding.resultList.isShown());

        AppHost.server.setConfig("suggestionMode", 1);
        // Clearing the received requests lets the check below see only what is sent from here on.
        AppHost.server.clearReceived();
        SearchActivity other = SearchScreens.open();
        other.binding.searchInput.setText("ra");
        AppHost.idle(500);
        assertFalse(other.binding.resultList.isShown());
        assertTrue(AppHost.server.received("feed/suggestions").isEmpty());
    }

    @Test
    public void aResultTabPagesUntilTheLastPage() {
        SearchActivity screen = SearchScreens.open();
        SearchScreens.search(screen, "a");
        SearchScreens.clickable(screen.binding.tabLayout.getTitleView(1)).performClick();
        AppHost.idle(1000);
        List<String> matches = SearchScreens.matchingSongs("a");
        // Each pull asks for the next page; four pulls plus the first load cover up to five pages.
        for (int i = 0; i < 4; i++) {
            // The user pulls the list up at its end.
            screen.firstCategoryFragment.binding.stateLayout.autoLoadMore();
            AppHost.idle(1000);
        }
        assertEquals(matches, screen.firstCategoryFragment.musicAdapter.getData().stream().map(MusicEntity::getTitle).collect(Collectors.toList()));
        // (n + 4) / 5 is n / 5 rounded up, pages of five: 12 matches give 16 / 5 = 3 requests, so
        // pulls past the last page send none.
        assertEquals((matches.size() + 4) / 5, AppHost.server.received("feed/searchSongs").size());
    }

    /** With the remote flag "play_dialog" on, a region result asks first: cancel plays nothing, play plays the row. */
    @Test
    public void playDialogAsksBeforeARegionResultPlays() throws RemoteException {
        AppHost.server.setConfig("play_dialog", 1);
        networkCountry("kr");
        SearchActivity screen = SearchScreens.open();
        SearchScreens.search(screen, "rain");
        // With play_dialog on and the region route, a row click opens playPopup instead of
        // playing.
        screen.binding.songList.getChildAt(1).performClick();
        assertTrue(screen.playPopup.isShowing());
        screen.playPopup.findViewById(R.id.a0x).performClick();
        AppHost.idle(300);
        assertFalse(screen.playPopup.isShowing());
        // After a0x nothing plays: the player has no current track.
        assertNull(screen.playerService.getCurrentTrack());

        screen.binding.songList.getChildAt(1).performClick();
        screen.playPopup.findViewById(R.id.a1z).performClick();
        MusicEntity row = screen.musicAdapter.getItem(1);
        // After a1z the bar shows row 1's title within 3 s, and its id is the current track.
        assertTrue(AppHost.runUntil(() -> row.getTitle().equals(screen.playerView.titleView.getText().toString()), 3000));
        assertEquals(row.getId(), screen.playerService.getCurrentTrack().getId());
    }
}
