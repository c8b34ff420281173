/*
 * Holds typed references to the views of the fragment_music_list layout: the three header buttons,
 * the header row, the list and the root row. bind looks each required view up by id under a given
 * root, then either builds the holder or throws naming the first id it could not find. The inflate
 * overloads inflate the layout and hand its root to bind, so every holder that is returned has all
 * its fields set.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.supermusic.free.music.download.music.free.R;

/**
 * Fields are final and set once in the constructor, so callers read them directly instead of
 * calling findViewById again.
 */
public final class MusicListBinding implements ViewBinding {
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final TextView btnPlayAll;
    @NonNull
    public final TextView btnShuffle;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Stores the views as given without checking them; bind is the path that checks each one for
     * null before calling it.
     */
    public MusicListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull TextView btnPlayAll, @NonNull TextView btnShuffle, @NonNull LinearLayout layoutHeader, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnPlayAll = btnPlayAll;
        this.btnShuffle = btnShuffle;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MusicListBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception below names exactly the view
        // that was missing; e.g. a layout without btn_shuffle fails with the name of
        // R.id.btn_shuffle even though btn_add and btn_play_all were found.
        int id = R.id.btn_add;
        TextView btnAdd = view.findViewById(R.id.btn_add);
        if (btnAdd != null) {
            id = R.id.btn_play_all;
            TextView btnPlayAll = view.findViewById(R.id.btn_play_all);
            if (btnPlayAll != null) {
                id = R.id.btn_shuffle;
                TextView btnShuffle = view.findViewById(R.id.btn_shuffle);
                if (btnShuffle != null) {
                    id = R.id.layout_header;
                    LinearLayout layoutHeader = view.findViewById(R.id.layout_header);
                    if (layoutHeader != null) {
                        id = R.id.x4;
                        RecyclerView recyclerView = view.findViewById(R.id.x4);
                        if (recyclerView != null) {
                            // The root is cast to LinearLayout, so bind only accepts a view whose
                            // root is of that type; any other root throws ClassCastException.
                            return new MusicListBinding((LinearLayout) view, btnAdd, btnPlayAll, btnShuffle, layoutHeader, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that id's resource name as
        // getResourceName gives it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MusicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, because inflating with attachToRoot
        // true would return parent instead of the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
