/*
 * Binds the songlist details layout (R.layout.ag) to typed, final fields for its app bar, banners,
 * section layouts, item rows, player bar, list and text views. Either inflate overload creates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind walks 46
 * ids in one deeply nested chain, keeping the id that failed in a local. Only when all are found
 * does it call the constructor, which stores them and then looks up two more views itself. Every
 * field points into the tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.per.activity.view.PlayerView;
import com.su.per.activity.view.TitleBar;
import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

/**
 * Typed handles to every view of the songlist details layout. When built through bind, all 46 looked-up
 * views plus the root are present, so every field is non-null for the life of the binding.
 */
public final class ActivitySonglistDetailsBinding implements ViewBinding {
    /**
     * Fields are final and assigned once in the constructor. They point into the same inflated
     * tree as getRoot.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Filled from R.id.ee, the second lookup in bind; the songlist binding shown takes its banner
     * from this same id. The view under it must be a BannerView or a subclass.
     */
    @NonNull
    public final BannerView bannerTop;
    /**
     * Filled from R.id.ef, which is looked up right after bannerTop and only if bannerTop was
     * found.
     */
    @NonNull
    public final BannerView bannerBottom;
    /**
     * Filled from R.id.gf, the tenth id bind checks; the view there must be a
     * CollapsingToolbarLayout or a subclass.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled from R.id.gr, checked twelfth. If it is missing, bind reports R.id.gr even when later
     * ids are also absent, since the chain stops there.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Held as plain View and filled from R.id.a2o, the next-to-last lookup, so any view class
     * under that id is accepted.
     */
    @NonNull
    public final View divider1;
    /**
     * Filled from R.id.a2u, the last lookup; finding it is what leads to the constructor call.
     */
    @NonNull
    public final View divider2;
    /**
     * Filled from R.id.mi, the first of the six ImageView lookups in bind.
     */
    @NonNull
    public final ImageView imageBack;
    /**
     * Filled from R.id.mq, the fourth ImageView lookup.
     */
    @NonNull
    public final ImageView imageCover;
    /**
     * Filled from R.id.mp, looked up after imageShare and before imageCover.
     */
    @NonNull
    public final ImageView imageMore;
    /**
     * Filled from R.id.n_, the last ImageView lookup before the LinearLayout rows begin.
     */
    @NonNull
    public final ImageView imageNext;
    /**
     * Filled from R.id.mx, the fifth ImageView lookup.
     */
    @NonNull
    public final ImageView imagePlay;
    /**
     * Filled from R.id.mo, the second ImageView lookup.
     */
    @NonNull
    public final ImageView imageShare;
    /**
     * Filled from R.id.gg, checked right after the collapsing toolbar.
     */
    @NonNull
    public final ConstraintLayout layoutContent;
    /**
     * Filled from R.id.fs, the first ConstraintLayout lookup and the fourth lookup overall.
     */
    @NonNull
    public final ConstraintLayout layoutHeader;
    /**
     * Filled from R.id.o6, the first of the twelve LinearLayout lookups.
     */
    @NonNull
    public final LinearLayout layoutItem1;
    /**
     * Filled from R.id.o8.
     */
    @NonNull
    public final LinearLayout layoutItem2;
    /**
     * Filled from R.id.o9.
     */
    @NonNull
    public final LinearLayout layoutItem3;
    /**
     * Filled from R.id.o_.
     */
    @NonNull
    public final LinearLayout layoutItem4;
    /**
     * Filled from R.id.oa, the last row whose bind local and field share a name.
     */
    @NonNull
    public final LinearLayout layoutItem5;
    /**
     * Filled from R.id.ob, which bind holds in the local named layoutItem and passes in the sixth
     * LinearLayout slot.
     */
    @NonNull
    public final LinearLayout layoutItem6;
    @NonNull
    public final LinearLayout layoutItem7;
    /**
     * Filled from R.id.og through bind's local layoutItem7.
     */
    @NonNull
    public final LinearLayout layoutItem8;
    /**
     * Filled from R.id.oi through bind's local layoutItem8.
     */
    @NonNull
    public final LinearLayout layoutItem9;
    /**
     * Filled from R.id.oj through bind's local layoutItem9.
     */
    @NonNull
    public final LinearLayout layoutItem10;
    /**
     * Filled from R.id.om through bind's local layoutItem10.
     */
    @NonNull
    public final LinearLayout layoutItem11;
    @NonNull
    public final LinearLayout layoutItem12;
    /**
     * Filled from R.id.g1, checked after layoutTop and before layoutBottom.
     */
    @NonNull
    public final ConstraintLayout layoutMiddle;
    /**
     * Filled from R.id.g4, the last of the six section ConstraintLayouts that bind checks in a
     * row.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;
    /**
     * Filled from R.id.fu, checked sixth.
     */
    @NonNull
    public final ConstraintLayout layoutPlay;
    /**
     * Filled from R.id.ft, checked fifth, right after layoutHeader.
     */
    @NonNull
    public final ConstraintLayout layoutSearch;
    /**
     * Filled from R.id.fx, checked seventh.
     */
    @NonNull
    public final ConstraintLayout layoutTop;
    /**
     * Filled from R.id.v3, the same id the songlist binding shown uses for its PlayerView.
     */
    @NonNull
    public final PlayerView playerView;
    /**
     * Filled from R.id.x4, the id every binding shown here uses for its RecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from R.id.yb, the same id the singer binding uses for its SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Holds the constructor's rootView argument. bind gets it by casting its own argument, not by
     * an id lookup, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from R.id.view_bar_status; as a plain View it accepts any view class under that id.
     */
    @NonNull
    public final View statusBarView;
    /**
     * Filled from R.id.a1t, the first of the four action TextViews.
     */
    @NonNull
    public final TextView textAction1;
    /**
     * Filled from R.id.a1u.
     */
    @NonNull
    public final TextView textAction2;
    /**
     * Filled from R.id.a26.
     */
    @NonNull
    public final TextView textAction3;
    /**
     * Filled from R.id.a27, the last TextView lookup in bind.
     */
    @NonNull
    public final TextView textAction4;
    /**
     * Filled from R.id.a1k, the third TextView lookup.
     */
    @NonNull
    public final TextView textArtist;
    /**
     * Filled from R.id.a1n, looked up after textDuration.
     */
    @NonNull
    public final TextView textCount;
    /**
     * Filled from R.id.a1m.
     */
    @NonNull
    public final TextView textDuration;
    /**
     * Filled from R.id.a1j, looked up right after textTitle.
     */
    @NonNull
    public final TextView textSubtitle;
    /**
     * Filled from R.id.a1i, the first TextView lookup in bind.
     */
    @NonNull
    public final TextView textTitle;
    /**
     * Filled from R.id.hc, whereas the other bindings shown take their TitleBar from R.id.toolbar.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * The rename button of a local songlist and the follow button of a singer. The constructor
     * looks these two up itself; the layout holds both.
     */
    @NonNull
    public final ConstraintLayout layoutEdit;
    /**
     * Assigned last in the constructor, from R.id.text_follow, after every passed-in field is set.
     */
    @NonNull
    public final TextView textFollow;

    /**
     * Parameters are in a different order from the field declarations. Arguments are matched only
     * by position, so a caller must follow this signature, not the field list.
     */
    public ActivitySonglistDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull BannerView bannerTop, @NonNull BannerView bannerBottom, @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutSearch, @NonNull ConstraintLayout layoutPlay, @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutMiddle, @NonNull ConstraintLayout layoutBottom, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout layoutContent, @NonNull CoordinatorLayout coordinator, @NonNull TitleBar titleBar, @NonNull ImageView imageBack, @NonNull ImageView imageShare, @NonNull ImageView imageMore, @NonNull ImageView imageCover, @NonNull ImageView imagePlay, @NonNull ImageView imageNext, @NonNull LinearLayout layoutItem1, @NonNull LinearLayout layoutItem2, @NonNull LinearLayout layoutItem3, @NonNull LinearLayout layoutItem4, @NonNull LinearLayout layoutItem5, @NonNull LinearLayout layoutItem6, @NonNull LinearLayout layoutItem7, @NonNull LinearLayout layoutItem8, @NonNull LinearLayout layoutItem9, @NonNull LinearLayout layoutItem10, @NonNull LinearLayout layoutItem11, @NonNull LinearLayout layoutItem12, @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textArtist, @NonNull TextView textDuration, @NonNull TextView textCount, @NonNull TextView textAction1, @NonNull TextView textAction2, @NonNull TextView textAction3, @NonNull TextView textAction4, @NonNull View statusBarView, @NonNull View divider1, @NonNull View divider2) {
        // The root parameter goes into rootLayout; this class has no rootView field, and getRoot
        // reads rootLayout.
        this.rootLayout = rootView;
        // Each parameter is copied into the field of the same name, so the field a view ends up in
        // depends only on its argument position.
        this.appBar = appBar;
        this.bannerTop = bannerTop;
        this.bannerBottom = bannerBottom;
        this.layoutHeader = layoutHeader;
        this.layoutSearch = layoutSearch;
        this.layoutPlay = layoutPlay;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.collapsingToolbar = collapsingToolbar;
        this.layoutContent = layoutContent;
        this.coordinator = coordinator;
        this.titleBar = titleBar;
        this.imageBack = imageBack;
        this.imageShare = imageShare;
        this.imageMore = imageMore;
        this.imageCover = imageCover;
        this.imagePlay = imagePlay;
        this.imageNext = imageNext;
        // The compiler checks only argument types. The twelve LinearLayout slots are all the same
        // type, so swapping two row arguments compiles and silently exchanges which id fills which
        // field.
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.layoutItem4 = layoutItem4;
        this.layoutItem5 = layoutItem5;
        this.layoutItem6 = layoutItem6;
        this.layoutItem7 = layoutItem7;
        this.layoutItem8 = layoutItem8;
        this.layoutItem9 = layoutItem9;
        this.layoutItem10 = layoutItem10;
        this.layoutItem11 = layoutItem11;
        this.layoutItem12 = layoutItem12;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        // The same holds for the nine TextView slots from textTitle through textAction4: their
        // order is checked by position only.
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textArtist = textArtist;
        this.textDuration = textDuration;
        this.textCount = textCount;
        this.textAction1 = textAction1;
        this.textAction2 = textAction2;
        this.textAction3 = textAction3;
        this.textAction4 = textAction4;
        // statusBarView and both dividers are typed View, so any view, of any class, can fill
        // these three slots.
        this.statusBarView = statusBarView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        // The lookup runs on the root itself, so it searches the whole inflated tree including the
        // root. It does not depend on the fields set above.
        this.layoutEdit = rootView.findViewById(R.id.layout_edit);
        this.textFollow = rootView.findViewById(R.id.text_follow);
    }

    /**
     * Returns the view that bind cast from its rootView argument. The layout's root element must
     * therefore be a ConstraintLayout, or bind throws ClassCastException before a binding exists.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies ViewBinding.getRoot with a ConstraintLayout return type, a covariant narrowing
        // of View, so callers need no cast.
        return this.rootLayout;
    }

    /**
     * Inflates with no parent. Layout params on the root element are not generated against any
     * container, and the view is left unattached.
     */
    @NonNull
    public static ActivitySonglistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with a null parent and attachToParent false, so
        // the parent.addView call there is skipped on this path.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The call to addView below would throw
     * NullPointerException on a null parent.
     */
    @NonNull
    public static ActivitySonglistDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and the view is added by hand below. If the inflater
        // attached the view itself, it would return the parent instead of the layout root, and
        // bind would search the wrong view.
        View root = inflater.inflate(R.layout.ag, parent, false);
        // Example: inflate(inflater, container, true) inflates with container only for layout
        // params, adds the root to it, and then binds. With false, the root is returned
        // unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws after the root may already have been added to parent.
        // On that path the root stays attached and no binding is returned.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order. The first lookup that returns null stops the
     * search, and its id is reported in the exception. A partial binding is never returned.
     */
    @NonNull
    public static ActivitySonglistDetailsBinding bind(@NonNull View rootView) {
        // id starts at the first id looked up. Each null branch overwrites it with the id that
        // failed, so the throw at the end names exactly one missing view.
        int id = R.id.dm;
        // Each cast is unchecked until it runs. A view of the wrong class under an id throws
        // ClassCastException at that line, not the missing-view NullPointerException.
        AppBarLayout appBar = (AppBarLayout) rootView.findViewById(R.id.dm);
        // id already equals R.id.dm from its declaration, so this branch leaves it as it was.
        if (appBar == null) {
            id = R.id.dm;
        } else {
            // Every later lookup sits in the else of the one before, so a lookup runs only after
            // all earlier ones succeeded. For example, bannerTop is looked up only once appBar is
            // found.
            BannerView bannerTop = (BannerView) rootView.findViewById(R.id.ee);
            if (bannerTop == null) {
                id = R.id.ee;
            } else {
                // Example: bannerTop is found but bannerBottom is missing. id becomes R.id.ef, no
                // further lookups run, and the message names R.id.ef.
                BannerView bannerBottom = (BannerView) rootView.findViewById(R.id.ef);
                if (bannerBottom == null) {
                    id = R.id.ef;
                } else {
                    // The six section lookups under fs, ft, fu, fx, g1 and g4 are each cast to
                    // ConstraintLayout, so the tag under each of these ids must be a
                    // ConstraintLayout or a subclass.
                    ConstraintLayout layoutHeader = (ConstraintLayout) rootView.findViewById(R.id.fs);
                    if (layoutHeader == null) {
                        id = R.id.fs;
                    } else {
                        ConstraintLayout layoutSearch = (ConstraintLayout) rootView.findViewById(R.id.ft);
                        if (layoutSearch == null) {
                            id = R.id.ft;
                        } else {
                            ConstraintLayout layoutPlay = (ConstraintLayout) rootView.findViewById(R.id.fu);
                            if (layoutPlay == null) {
                                id = R.id.fu;
                            } else {
                                ConstraintLayout layoutTop = (ConstraintLayout) rootView.findViewById(R.id.fx);
                                if (layoutTop == null) {
                                    id = R.id.fx;
                                } else {
                                    ConstraintLayout layoutMiddle = (ConstraintLayout) rootView.findViewById(R.id.g1);
                                    if (layoutMiddle == null) {
                                        id = R.id.g1;
                                    } else {
                                        ConstraintLayout layoutBottom = (ConstraintLayout) rootView.findViewById(R.id.g4);
                                        if (layoutBottom == null) {
                                            id = R.id.g4;
                                        } else {
                                            // Example: if the first nine ids resolve and R.id.gf
                                            // does not, id ends as R.id.gf and the remaining 36
                                            // lookups are skipped.
                                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.gf);
                                            if (collapsingToolbar == null) {
                                                id = R.id.gf;
                                            } else {
                                                ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(R.id.gg);
                                                if (layoutContent == null) {
                                                    id = R.id.gg;
                                                } else {
                                                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(R.id.gr);
                                                    if (coordinator == null) {
                                                        id = R.id.gr;
                                                    } else {
                                                        // A layout that gives its TitleBar the id toolbar,
                                                        // as the other bindings shown expect, fails at this
                                                        // check and reports R.id.hc.
                                                        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.hc);
                                                        if (titleBar == null) {
                                                            id = R.id.hc;
                                                        } else {
                                                            // The six ImageView lookups run in the order mi, mo,
                                                            // mp, mq, mx, n_. This differs from the field
                                                            // declarations, and a missing view is reported in
                                                            // this lookup order.
                                                            ImageView imageBack = (ImageView) rootView.findViewById(R.id.mi);
                                                            if (imageBack == null) {
                                                                id = R.id.mi;
                                                            } else {
                                                                ImageView imageShare = (ImageView) rootView.findViewById(R.id.mo);
                                                                if (imageShare == null) {
                                                                    id = R.id.mo;
                                                                } else {
                                                                    ImageView imageMore = (ImageView) rootView.findViewById(R.id.mp);
                                                                    if (imageMore == null) {
                                                                        id = R.id.mp;
                                                                    } else {
                                                                        ImageView imageCover = (ImageView) rootView.findViewById(R.id.mq);
                                                                        if (imageCover == null) {
                                                                            id = R.id.mq;
                                                                        } else {
                                                                            ImageView imagePlay = (ImageView) rootView.findViewById(R.id.mx);
                                                                            if (imagePlay == null) {
                                                                                id = R.id.mx;
                                                                            } else {
                                                                                ImageView imageNext = (ImageView) rootView.findViewById(R.id.n_);
                                                                                if (imageNext == null) {
                                                                                    id = R.id.n_;
                                                                                } else {
                                                                                    // The twelve LinearLayout lookups run from o6 to on.
                                                                                    // A missing one stops the chain before any of the
                                                                                    // rest are tried.
                                                                                    LinearLayout layoutItem1 = (LinearLayout) rootView.findViewById(R.id.o6);
                                                                                    if (layoutItem1 == null) {
                                                                                        id = R.id.o6;
                                                                                    } else {
                                                                                        LinearLayout layoutItem2 = (LinearLayout) rootView.findViewById(R.id.o8);
                                                                                        if (layoutItem2 == null) {
                                                                                            id = R.id.o8;
                                                                                        } else {
                                                                                            LinearLayout layoutItem3 = (LinearLayout) rootView.findViewById(R.id.o9);
                                                                                            if (layoutItem3 == null) {
                                                                                                id = R.id.o9;
                                                                                            } else {
                                                                                                LinearLayout layoutItem4 = (LinearLayout) rootView.findViewById(R.id.o_);
                                                                                                if (layoutItem4 == null) {
                                                                                                    id = R.id.o_;
                                                                                                } else {
                                                                                                    LinearLayout layoutItem5 = (LinearLayout) rootView.findViewById(R.id.oa);
                                                                                                    if (layoutItem5 == null) {
                                                                                                        id = R.id.oa;
                                                                                                    } else {
                                                                                                        // The view under R.id.ob is held as layoutItem and
                                                                                                        // passed in the sixth LinearLayout slot. Every later
                                                                                                        // item therefore lands one field higher. For
                                                                                                        // example, the local layoutItem6 (R.id.of) fills
                                                                                                        // field layoutItem7, and the local layoutItem11
                                                                                                        // (R.id.on) fills field layoutItem12.
                                                                                                        LinearLayout layoutItem = (LinearLayout) rootView.findViewById(R.id.ob);
                                                                                                        if (layoutItem == null) {
                                                                                                            id = R.id.ob;
                                                                                                        } else {
                                                                                                            // Example: a missing R.id.of leaves id as R.id.of
                                                                                                            // after 25 lookups succeeded, and the message names
                                                                                                            // only that id.
                                                                                                            LinearLayout layoutItem6 = (LinearLayout) rootView.findViewById(R.id.of);
                                                                                                            if (layoutItem6 == null) {
                                                                                                                id = R.id.of;
                                                                                                            } else {
                                                                                                                LinearLayout layoutItem7 = (LinearLayout) rootView.findViewById(R.id.og);
                                                                                                                if (layoutItem7 == null) {
                                                                                                                    id = R.id.og;
                                                                                                                } else {
                                                                                                                    LinearLayout layoutItem8 = (LinearLayout) rootView.findViewById(R.id.oi);
                                                                                                                    if (layoutItem8 == null) {
                                                                                                                        id = R.id.oi;
                                                                                                                    } else {
                                                                                                                        LinearLayout layoutItem9 = (LinearLayout) rootView.findViewById(R.id.oj);
                                                                                                                        if (layoutItem9 == null) {
                                                                                                                            id = R.id.oj;
                                                                                                                        } else {
                                                                                                                            LinearLayout layoutItem10 = (LinearLayout) rootView.findViewById(R.id.om);
                                                                                                                            if (layoutItem10 == null) {
                                                                                                                                id = R.id.om;
                                                                                                                            } else {
                                                                                                                                LinearLayout layoutItem11 = (LinearLayout) rootView.findViewById(R.id.on);
                                                                                                                                if (layoutItem11 == null) {
                                                                                                                                    id = R.id.on;
                                                                                                                                } else {
                                                                                                                                    // From here on, the same cast-then-null pattern
                                                                                                                                    // applies to library and app view classes. The XML
                                                                                                                                    // tag under each id must be that class or one of its
                                                                                                                                    // subclasses.
                                                                                                                                    PlayerView playerView = (PlayerView) rootView.findViewById(R.id.v3);
                                                                                                                                    if (playerView == null) {
                                                                                                                                        id = R.id.v3;
                                                                                                                                    } else {
                                                                                                                                        // R.id.x4 and R.id.yb are also the ids the singer
                                                                                                                                        // binding uses for its RecyclerView and
                                                                                                                                        // SmartRefreshLayout.
                                                                                                                                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.x4);
                                                                                                                                        if (recyclerView == null) {
                                                                                                                                            id = R.id.x4;
                                                                                                                                        } else {
                                                                                                                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.yb);
                                                                                                                                            if (refreshLayout == null) {
                                                                                                                                                id = R.id.yb;
                                                                                                                                            } else {
                                                                                                                                                // Nine TextView lookups follow. Each view must be a
                                                                                                                                                // TextView or a subclass such as Button; otherwise
                                                                                                                                                // the cast throws ClassCastException.
                                                                                                                                                TextView textTitle = (TextView) rootView.findViewById(R.id.a1i);
                                                                                                                                                if (textTitle == null) {
                                                                                                                                                    id = R.id.a1i;
                                                                                                                                                } else {
                                                                                                                                                    TextView textSubtitle = (TextView) rootView.findViewById(R.id.a1j);
                                                                                                                                                    if (textSubtitle == null) {
                                                                                                                                                        id = R.id.a1j;
                                                                                                                                                    } else {
                                                                                                                                                        TextView textArtist = (TextView) rootView.findViewById(R.id.a1k);
                                                                                                                                                        if (textArtist == null) {
                                                                                                                                                            id = R.id.a1k;
                                                                                                                                                        } else {
                                                                                                                                                            TextView textDuration = (TextView) rootView.findViewById(R.id.a1m);
                                                                                                                                                            if (textDuration == null) {
                                                                                                                                                                id = R.id.a1m;
                                                                                                                                                            } else {
                                                                                                                                                                TextView textCount = (TextView) rootView.findViewById(R.id.a1n);
                                                                                                                                                                if (textCount == null) {
                                                                                                                                                                    id = R.id.a1n;
                                                                                                                                                                } else {
                                                                                                                                                                    // textAction1 to textAction4 come from a1t, a1u, a26
                                                                                                                                                                    // and a27. A failure at any of them, after all
                                                                                                                                                                    // earlier lookups succeed, reports just that id.
                                                                                                                                                                    TextView textAction1 = (TextView) rootView.findViewById(R.id.a1t);
                                                                                                                                                                    if (textAction1 == null) {
                                                                                                                                                                        id = R.id.a1t;
                                                                                                                                                                    } else {
                                                                                                                                                                        TextView textAction2 = (TextView) rootView.findViewById(R.id.a1u);
                                                                                                                                                                        if (textAction2 == null) {
                                                                                                                                                                            id = R.id.a1u;
                                                                                                                                                                        } else {
                                                                                                                                                                            TextView textAction3 = (TextView) rootView.findViewById(R.id.a26);
                                                                                                                                                                            if (textAction3 == null) {
                                                                                                                                                                                id = R.id.a26;
                                                                                                                                                                            } else {
                                                                                                                                                                                TextView textAction4 = (TextView) rootView.findViewById(R.id.a27);
                                                                                                                                                                                if (textAction4 == null) {
                                                                                                                                                                                    id = R.id.a27;
                                                                                                                                                                                } else {
                                                                                                                                                                                    // statusBarView and both dividers are plain View, so
                                                                                                                                                                                    // they are not cast. Any view class under these ids
                                                                                                                                                                                    // satisfies the check.
                                                                                                                                                                                    View statusBarView = rootView.findViewById(R.id.view_bar_status);
                                                                                                                                                                                    if (statusBarView == null) {
                                                                                                                                                                                        id = R.id.view_bar_status;
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // Example: if only R.id.a2o is missing, 44 lookups
                                                                                                                                                                                        // succeed, id becomes R.id.a2o, and divider2 is
                                                                                                                                                                                        // never looked up.
                                                                                                                                                                                        View divider1 = rootView.findViewById(R.id.a2o);
                                                                                                                                                                                        if (divider1 == null) {
                                                                                                                                                                                            id = R.id.a2o;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            // divider2 is the one lookup whose null check is
                                                                                                                                                                                            // inverted: a hit returns at once, and a miss falls
                                                                                                                                                                                            // through to the assignment after the if.
                                                                                                                                                                                            View divider2 = rootView.findViewById(R.id.a2u);
                                                                                                                                                                                            // This is the only successful exit. It is reached
                                                                                                                                                                                            // only when every one of the 46 lookups above
                                                                                                                                                                                            // returned non-null.
                                                                                                                                                                                            if (divider2 != null) {
                                                                                                                                                                                                // rootView is cast, not looked up by id. It fills
                                                                                                                                                                                                // rootLayout and is what getRoot returns.
                                                                                                                                                                                                return new ActivitySonglistDetailsBinding((ConstraintLayout) rootView, appBar, bannerTop, bannerBottom, layoutHeader, layoutSearch, layoutPlay, layoutTop, layoutMiddle, layoutBottom, collapsingToolbar, layoutContent, coordinator, titleBar, imageBack, imageShare, imageMore, imageCover, imagePlay, imageNext, layoutItem1, layoutItem2, layoutItem3, layoutItem4, layoutItem5, layoutItem, layoutItem6, layoutItem7, layoutItem8, layoutItem9, layoutItem10, layoutItem11, playerView, recyclerView, refreshLayout, textTitle, textSubtitle, textArtist, textDuration, textCount, textAction1, textAction2, textAction3, textAction4, statusBarView, divider1, divider2);
                                                                                                                                                                                            }
                                                                                                                                                                                            // Reached only when the last lookup failed. Control
                                                                                                                                                                                            // then falls through every closing brace to the
                                                                                                                                                                                            // throw below.
                                                                                                                                                                                            id = R.id.a2u;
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
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its "package:type/entry" resource name for the message.
        // getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Example message: "Missing required view with ID: " followed by that resource name.
        // Callers get this exception instead of a null or partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
