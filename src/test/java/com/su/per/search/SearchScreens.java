package com.su.per.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.standin.server.StandInServer;
import com.su.per.AppHost;
import com.su.per.activity.SearchActivity;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the search screen from the start as a user does, searches, and reads what the screen and
 * the stand-in's catalogue show.
 */
final class SearchScreens {
    private SearchScreens() {
    }

    /** Launches the program, taps the Search tab and its search box; returns the search screen. */
    static SearchActivity open() {
        return open(AppHost.launch());
    }

    /** Taps the main screen's Search tab and its search box; returns the search screen. */
    static SearchActivity open(Activity main) {
        clickable(find(main.getWindow().getDecorView(), main.getString(R.string.tab_search))).performClick();
        AppHost.idle(300);
        main.findViewById(R.id.search_tab_box).performClick();
        return (SearchActivity) AppHost.next(main);
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(SearchActivity screen, String keyword) {
        screen.binding.searchInput.setText(keyword);
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1500);
    }

    /** Puts back the config fields the tests change. */
    static void resetConfig() {
        JsonObject config = AppHost.server.catalogue().getAsJsonObject("config");
        for (String field : new String[]{"adSwitch", "suggestionMode", "searchCountries"}) {
            AppHost.server.setConfig(field, config.get(field).getAsJsonPrimitive().isNumber()
                    ? config.get(field).getAsNumber() : config.get(field).getAsString());
        }
    }

    /** Titles of the catalogue's songs whose title or author holds the keyword, in catalogue order. */
    static List<String> matchingSongs(String keyword) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : AppHost.server.catalogue().getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            if ((s.get("title").getAsString() + "\n" + s.get("author").getAsString()).toLowerCase(Locale.ROOT)
                    .contains(keyword.toLowerCase(Locale.ROOT))) {
                titles.add(s.get("title").getAsString());
            }
        }
        return titles;
    }

    /** Whether the All page previews the keyword's first matches (the stand-in's section preview). */
    static boolean allPageShows(SearchActivity screen, String keyword) {
        List<String> matches = matchingSongs(keyword);
        return texts(screen.allResultFragment.binding.recyclerView).containsAll(matches.subList(0, Math.min(StandInServer.PREVIEW, matches.size())));
    }

    /** The texts shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view that takes the tap on the view: itself or the row it sits in. */
    static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
