package com.su.per.find;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.per.TrackListFragment;
import com.su.per.AppHost;
import com.su.per.activity.GenresActivity;
import com.supermusic.free.music.download.music.free.R;

/**
 * Taps and reads of the discovery screens, as a user sees them.
 */
final class Screens {
    private Screens() {
    }

    /** Taps the view and returns the screen it opened, once its first page has had time to load. */
    static Activity open(Activity from, View view) {
        view.performClick();
        Activity opened = AppHost.next(from);
        AppHost.idle(1500);
        return opened;
    }

    /** The row of the list at the adapter position. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first text a view shows (depth first), or "". */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    /** The first text of the list's row at the adapter position. */
    static String rowText(Activity activity, int listId, int position) {
        return text(row(activity, listId, position));
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the bottom tab at the index (0 Local, 1 Discover, ...). */
    static void tab(Activity main, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.u3)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        AppHost.idle(500);
    }

    /** The genre page the pager shows. */
    static TrackListFragment shownTab(GenresActivity genres) {
        return (TrackListFragment) genres.fragments.get(genres.binding.viewPager.getCurrentItem());
    }
}
