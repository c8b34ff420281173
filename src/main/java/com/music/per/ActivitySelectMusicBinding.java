/*
 * Binds the select-music screen's inflated layout to typed, final view fields. Either inflate
 * overload inflates R.layout.activity_select_music without attaching it, optionally adds it to the
 * parent, and hands the root to bind. bind looks up eight child views by id and throws on the
 * first one it cannot find. A successful bind gives a binding whose getRoot returns the same view
 * that was passed to bind, cast to ConstraintLayout.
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

import com.su.per.activity.view.TitleBar;
import com.supermusic.free.music.download.music.free.R;

/**
 * Holder for the views of R.layout.activity_select_music; all are required, so bind throws
 * instead of leaving a field null.
 */
public final class ActivitySelectMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final LinearLayout addToSongListButton;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar topBar;

  /**
   * Arguments are stored as given with no null check; bind is the path that makes sure each one
   * was found.
   */
  public ActivitySelectMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView addText, @NonNull LinearLayout addToSongListButton,
      @NonNull LinearLayout deleteButton, @NonNull ImageView deleteIcon,
      @NonNull TextView deleteText, @NonNull RecyclerView recyclerView, @NonNull TitleBar topBar) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addText = addText;
    this.addToSongListButton = addToSongListButton;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not generated for any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater
    // returns the parent, and bind would then search and cast the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.activity_select_music, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only the return
    // inside it leaves bind normally. The label and the String local missingId share a name but
    // live in separate Java namespaces, so they do not clash.
    missingId: {
      id = R.id.m4;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.a0x;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.o1;
      LinearLayout addToSongListButton = rootView.findViewById(id);
      if (addToSongListButton == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.a1a;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.x4;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same view is BaseMvpActivity's titleBar.
      id = R.id.toolbar;
      TitleBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown, not the missing-view exception.
      return new ActivitySelectMusicBinding((ConstraintLayout) rootView, addIcon, addText,
          addToSongListButton, deleteButton, deleteIcon, deleteText, recyclerView, topBar);
    }
    // Example: if R.id.a0x is absent, the R.id.m4 lookup succeeds, id is R.id.a0x when the block
    // breaks, and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
