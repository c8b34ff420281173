/*
 * Holds typed references to the cover, the control buttons, the lyric view, the seek bar and the
 * two text labels of layout activity_play. inflate builds the layout and passes its root to bind,
 * which looks up fourteen children one after another inside a labeled block. The first lookup that
 * returns null exits the block, and the method throws a NullPointerException naming that view's
 * id. When every lookup succeeds, the views go to the constructor in the order they were found,
 * and the root is cast to LinearLayout.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.su.per.activity.view.PlaySeekBar;
import com.su.per.mutils.lrc.LrcView;
import com.supermusic.free.music.download.music.free.R;

public final class ActivityPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * coverLayout is typed as plain View, so whatever view class has id R.id.kf is accepted
     * without a cast failure.
     */
    @NonNull
    public final View coverLayout;
    @NonNull
    public final ImageView ivAddToList;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlayMode;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivPlaylist;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final LrcView lrcView;
    @NonNull
    public final PlaySeekBar seekBar;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvTitle;

    /**
     * Nine parameters are ImageView and two are TextView, so swapping two of them still compiles
     * but stores the wrong view in a field; keep this order matching the call in bind.
     */
    public ActivityPlayBinding(@NonNull LinearLayout rootView, @NonNull View coverLayout, @NonNull ImageView ivAddToList,
                               @NonNull ImageView ivCover, @NonNull ImageView ivDownload, @NonNull ImageView ivFavorite,
                               @NonNull ImageView ivNext, @NonNull ImageView ivPlayMode, @NonNull ImageView ivPlayPause,
                               @NonNull ImageView ivPlaylist, @NonNull ImageView ivPrevious, @NonNull LrcView lrcView,
                               @NonNull PlaySeekBar seekBar, @NonNull TextView tvAuthor, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.ivAddToList = ivAddToList;
        this.ivCover = ivCover;
        this.ivDownload = ivDownload;
        this.ivFavorite = ivFavorite;
        this.ivNext = ivNext;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayPause = ivPlayPause;
        this.ivPlaylist = ivPlaylist;
        this.ivPrevious = ivPrevious;
        this.lrcView = lrcView;
        this.seekBar = seekBar;
        this.tvAuthor = tvAuthor;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater makes no layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent, so bind
        // searches the layout just created; addView then attaches it when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is set before each findViewById so the
        // exception names the view that was missing.
        int id;
        // The block is left only by the return at its end or by a break that jumps to the throw
        // below.
        missingId:
        {
            id = R.id.kf;
            View coverLayout = rootView.findViewById(id);
            if (coverLayout == null) {
                break missingId;
            }
            id = R.id.m4;
            // findViewById casts to the variable's type without a check, so a view of another
            // class under this id fails with ClassCastException on assignment rather than with the
            // NullPointerException.
            ImageView ivAddToList = rootView.findViewById(id);
            if (ivAddToList == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.mg;
            ImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }
            id = R.id.md;
            ImageView ivFavorite = rootView.findViewById(id);
            if (ivFavorite == null) {
                break missingId;
            }
            id = R.id.n2;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.nd;
            ImageView ivPlayMode = rootView.findViewById(id);
            if (ivPlayMode == null) {
                break missingId;
            }
            id = R.id.mz;
            ImageView ivPlayPause = rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }
            id = R.id.mv;
            ImageView ivPlaylist = rootView.findViewById(id);
            if (ivPlaylist == null) {
                break missingId;
            }
            id = R.id.m9;
            ImageView ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }
            // Lookups run in field order; e.g. if everything through R.id.m9 is found but R.id.ox
            // is not, the message names R.id.ox.
            id = R.id.ox;
            LrcView lrcView = rootView.findViewById(id);
            if (lrcView == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            PlaySeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_author;
            TextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all fourteen lookups succeed; the root cast throws
            // ClassCastException if the top element of activity_play is not a LinearLayout.
            return new ActivityPlayBinding((LinearLayout) rootView, coverLayout, ivAddToList, ivCover, ivDownload,
                    ivFavorite, ivNext, ivPlayMode, ivPlayPause, ivPlaylist, ivPrevious, lrcView, seekBar, tvAuthor, tvTitle);
        }
        // getResourceName turns the int id into its full resource name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
