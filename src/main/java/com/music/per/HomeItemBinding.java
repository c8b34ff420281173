/*
 * Holds typed references to the views of one inflated item layout, so callers avoid repeated
 * lookups. inflate builds the view tree from R.layout.c2 and hands it to bind. bind checks twenty
 * child ids one after another and calls the constructor only when every one of them was found. The
 * first id with no matching view stops the chain, and its resource name goes into a
 * NullPointerException, so a binding object never exists with a missing view.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.su.per.ads.NativeView;
import com.supermusic.free.music.download.music.free.R;

public final class HomeItemBinding implements ViewBinding {
    /**
     * The root of the inflated layout itself; bind takes it from the passed view by a cast, not by
     * an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final ConstraintLayout layoutFooter;
    @NonNull
    public final RoundedImageView imageCover;
    @NonNull
    public final RoundedImageView imageAvatar;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final RoundedImageView imageBanner;
    @NonNull
    public final ImageView imageTag;
    @NonNull
    public final RoundedImageView imageSinger;
    @NonNull
    public final ImageView imagePlay;
    @NonNull
    public final ImageView imageMore;
    @NonNull
    public final NativeView nativeAdView;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textDuration;
    @NonNull
    public final TextView textArtist;

    /**
     * Only stores the arguments without checking them; the non-null guarantee on each field comes
     * from bind, which calls this only after every lookup has returned a view.
     */
    public HomeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layoutTop,
                           @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutMiddle,
                           @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutFooter,
                           @NonNull RoundedImageView imageCover, @NonNull RoundedImageView imageAvatar,
                           @NonNull ImageView imageIcon, @NonNull RoundedImageView imageBanner,
                           @NonNull ImageView imageTag, @NonNull RoundedImageView imageSinger,
                           @NonNull ImageView imagePlay, @NonNull ImageView imageMore,
                           @NonNull NativeView nativeAdView, @NonNull RecyclerView recyclerList,
                           @NonNull TextView textTitle, @NonNull TextView textSubtitle,
                           @NonNull TextView textCount, @NonNull TextView textDuration,
                           @NonNull TextView textArtist) {
        this.rootLayout = rootLayout;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutMiddle = layoutMiddle;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.imageIcon = imageIcon;
        this.imageBanner = imageBanner;
        this.imageTag = imageTag;
        this.imageSinger = imageSinger;
        this.imagePlay = imagePlay;
        this.imageMore = imageMore;
        this.nativeAdView = nativeAdView;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textCount = textCount;
        this.textDuration = textDuration;
        this.textArtist = textArtist;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, so callers can add or show it as the whole
        // item.
        return rootLayout;
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is the view bind needs to search; attaching is then done by hand below
        // when asked for.
        View root = inflater.inflate(R.layout.c2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since the root is added to
            // it directly.
            parent.addView(root);
        }
        // The lookups run the same way whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static HomeItemBinding bind(@NonNull View view) {
        // id is reused for every lookup and always holds the one being checked, so when a lookup
        // fails and control falls to the end of the method, it names that view. For example, if no
        // view has R.id.mg, id still holds R.id.mg when the exception is built.
        int id = R.id.fo;
        // findViewById searches the given view and all of its descendants and returns null when no
        // view has the id.
        ConstraintLayout layoutTop = view.findViewById(id);
        if (layoutTop != null) {
            id = R.id.fv;
            // Each further check sits inside the previous one's non-null branch, so a later lookup
            // runs only when every earlier view was found.
            ConstraintLayout layoutBottom = view.findViewById(id);
            if (layoutBottom != null) {
                id = R.id.g2;
                ConstraintLayout layoutMiddle = view.findViewById(id);
                if (layoutMiddle != null) {
                    id = R.id.g6;
                    ConstraintLayout layoutHeader = view.findViewById(id);
                    if (layoutHeader != null) {
                        id = R.id.l0;
                        ConstraintLayout layoutFooter = view.findViewById(id);
                        if (layoutFooter != null) {
                            id = R.id.m4;
                            // The result is cast to the declared type by generic inference, so a
                            // view with this id but of another class throws ClassCastException
                            // here instead of reaching the missing-view path.
                            RoundedImageView imageCover = view.findViewById(id);
                            if (imageCover != null) {
                                id = R.id.mg;
                                RoundedImageView imageAvatar = view.findViewById(id);
                                if (imageAvatar != null) {
                                    id = R.id.mh;
                                    ImageView imageIcon = view.findViewById(id);
                                    if (imageIcon != null) {
                                        id = R.id.mr;
                                        RoundedImageView imageBanner = view.findViewById(id);
                                        if (imageBanner != null) {
                                            id = R.id.ms;
                                            ImageView imageTag = view.findViewById(id);
                                            if (imageTag != null) {
                                                id = R.id.n4;
                                                RoundedImageView imageSinger = view.findViewById(id);
                                                if (imageSinger != null) {
                                                    id = R.id.n5;
                                                    ImageView imagePlay = view.findViewById(id);
                                                    if (imagePlay != null) {
                                                        id = R.id.nb;
                                                        ImageView imageMore = view.findViewById(id);
                                                        if (imageMore != null) {
                                                            id = R.id.v8;
                                                            // The ad view is required like the others; a layout
                                                            // without it makes bind throw.
                                                            NativeView nativeAdView = view.findViewById(id);
                                                            if (nativeAdView != null) {
                                                                id = R.id.x_;
                                                                RecyclerView recyclerList = view.findViewById(id);
                                                                if (recyclerList != null) {
                                                                    id = R.id.a1b;
                                                                    TextView textTitle = view.findViewById(id);
                                                                    if (textTitle != null) {
                                                                        id = R.id.a1p;
                                                                        TextView textSubtitle = view.findViewById(id);
                                                                        if (textSubtitle != null) {
                                                                            id = R.id.a21;
                                                                            TextView textCount = view.findViewById(id);
                                                                            if (textCount != null) {
                                                                                id = R.id.a28;
                                                                                TextView textDuration = view.findViewById(id);
                                                                                if (textDuration != null) {
                                                                                    id = R.id.a29;
                                                                                    TextView textArtist = view.findViewById(id);
                                                                                    // This is the last check; a null here leaves id
                                                                                    // holding R.id.a29 for the message.
                                                                                    if (textArtist != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the cast requires the passed view itself to be a
                                                                                        // ConstraintLayout.
                                                                                        return new HomeItemBinding((ConstraintLayout) view, layoutTop, layoutBottom, layoutMiddle,
                                                                                                layoutHeader, layoutFooter, imageCover, imageAvatar, imageIcon, imageBanner,
                                                                                                imageTag, imageSinger, imagePlay, imageMore, nativeAdView, recyclerList,
                                                                                                textTitle, textSubtitle, textCount, textDuration, textArtist);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches here only after some lookup returned null; getResourceName turns the int
        // id into its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        // The exception always carries the name of the first missing view only, not a list of
        // every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
