package com.su.per.songlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.DefaultSongListIds;
import com.music.per.MusicLibrary;
import com.su.per.AppHost;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.base.BaseApp;
import com.supermusic.free.music.download.music.free.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves through the screens as a user does (taps, rows, drags); a screen that closed itself is
 * destroyed before the next one opens, as the system does.
 */
final class Pages {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private Pages() {
    }

    /**
     * Launches the program and taps the Local tab.
     */
    static MainActivity home() {
        open.clear();
        MainActivity main = (MainActivity) AppHost.launch();
        ViewGroup tabs = (ViewGroup) main.binding.tabLayout.getChildAt(0);
        tap(tabs.getChildAt(0));
        return main;
    }

    /**
     * Taps, then lets the app's tap filter and ButterKnife's debounce pass.
     */
    static void tap(View view) {
        assertTrue(view.performClick());
        AppHost.idle(250);
    }

    static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /**
     * Builds the screen started last from {@code from}, as AppHost.next does.
     */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from) {
        for (ActivityController<?> controller : open) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            open.add(controller);
            AppHost.idle(200);
            return (A) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates a songlist from the Local tab's header.
     */
    static void create(MainActivity main, String name) {
        tap(main.mineFragment.binding.layoutHeader);
        CreateSonglistPopup popup = main.mineFragment.createPopup;
        popup.mEtName.setText(name);
        tap(popup.mTvOk);
    }

    /**
     * Plays the Discover tab's first two new songs, taps pause, and opens the Local tab's recently
     * played list.
     */
    static SonglistDetailsActivity recent(MainActivity main) {
        MusicLibrary library = BaseApp.getInstance().apiRepository;
        for (int i = 0; i < 2; i++) {
            int played = i + 1;
            tap(row(main.mainFragment.binding.musicRecycler, i, 0));
            assertTrue(AppHost.runUntil(() -> library.getMusicInSongList(DefaultSongListIds.recentListId).size() >= played, 5000));
        }
        // Paused: less of the player's work while the rest runs (the host's audio output ends a
        // song even while paused, so the next one may start again).
        TextView play = main.playerView.playButton;
        assertTrue(AppHost.runUntil(() -> play.getText().toString().equals("Pause"), 5000));
        tap(play);
        tap(main.mineFragment.binding.layoutMiddle);
        SonglistDetailsActivity recent = next(main);
        assertTrue(AppHost.runUntil(() -> recent.adapter.getData().size() >= 2, 3000));
        return recent;
    }

    /**
     * Adds the list row's song to the songlist in row {@code target} through the song sheet.
     */
    static void addToSonglist(SonglistDetailsActivity page, int song, int target) {
        tap(row(page.binding.recyclerView, song, R.id.mi));
        tap(page.editPopup.mAddSonglistGroup);
        SonglistActivity pick = next(page);
        assertTrue(AppHost.runUntil(() -> pick.adapter.getData().size() > target, 3000));
        tap(row(pick.binding.recyclerView, target, 0));
        assertTrue(AppHost.runUntil(pick::isFinishing, 3000));
    }

    /**
     * Drags a row by its handle to below the other row.
     */
    static void drag(Activity page, View handle, View below) {
        int[] from = new int[2];
        handle.getLocationInWindow(from);
        int[] to = new int[2];
        below.getLocationInWindow(to);
        float x = from[0] + handle.getWidth() / 2f;
        float y = from[1] + handle.getHeight() / 2f;
        float endY = to[1] + below.getHeight() + 5;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            AppHost.idle(20);
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        AppHost.idle(1000);
    }
}
