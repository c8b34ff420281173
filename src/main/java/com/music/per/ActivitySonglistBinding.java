/*
 * Holds typed references to the views of one inflated song-list layout, so callers reach each
 * required child without looking it up again. The inflate methods never let the inflater attach
 * the view; they add the root to the parent themselves when asked, then pass the root to bind.
 * bind looks up each child id in a fixed order and either builds the binding from all eleven views
 * or throws an exception that names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.su.per.activity.view.PlayerView;
import com.su.per.activity.view.TitleBar;
import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

/**
 * Every field is final and set once in the constructor; rootView is the layout's top view and the
 * rest are its children.
 */
public final class ActivitySonglistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  public ActivitySonglistBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull LinearLayout bottomBar, @NonNull PlayerView playerView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.bottomBar = bottomBar;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root gets no parent layout params
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done just below with addView, so
    // the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySonglistBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with break; the
    // block's only normal exit is the return, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.ee;
      // Lookups run in declaration order, so when several views are missing the message names the
      // one checked first.
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.fm;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.m4;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.v3;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.x4;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Same id BaseMvpActivity uses for titleBar.
      id = R.id.toolbar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.a0x;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a1a;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException instead of the exception below.
      return new ActivitySonglistBinding((ConstraintLayout) rootView, bannerView, contentLayout,
          ivBack, ivDelete, bottomBar, playerView, recyclerView, titleBar, tvTitle, tvSubtitle);
    }
    // getResourceName turns the int id back into its full resource name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
