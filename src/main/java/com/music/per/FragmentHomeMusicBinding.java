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
 * Holder for the views of R.layout.fragment_home_music; all are required, so bind throws instead
 * of leaving a field null.
 */
public final class FragmentHomeMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createSonglistView;

  @NonNull
  public final RecyclerView musicRecycler;

  @NonNull
  public final TextView singerMoreView;

  @NonNull
  public final RecyclerView singerRecycler;

  @NonNull
  public final TextView songlistMoreView;

  @NonNull
  public final RecyclerView songlistRecycler;

  public FragmentHomeMusicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createSonglistView, @NonNull RecyclerView musicRecycler,
      @NonNull TextView singerMoreView, @NonNull RecyclerView singerRecycler,
      @NonNull TextView songlistMoreView, @NonNull RecyclerView songlistRecycler) {
    this.rootView = rootView;
    this.createSonglistView = createSonglistView;
    this.musicRecycler = musicRecycler;
    this.singerMoreView = singerMoreView;
    this.singerRecycler = singerRecycler;
    this.songlistMoreView = songlistMoreView;
    this.songlistRecycler = songlistRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMusicBinding bind(@NonNull View rootView) {
    // id keeps the first missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.create_songlist;
      TextView createSonglistView = rootView.findViewById(id);
      if (createSonglistView == null) {
        break missingId;
      }

      id = R.id.music_recycler;
      RecyclerView musicRecycler = rootView.findViewById(id);
      if (musicRecycler == null) {
        break missingId;
      }

      id = R.id.singer_more;
      TextView singerMoreView = rootView.findViewById(id);
      if (singerMoreView == null) {
        break missingId;
      }

      id = R.id.singer_recycler;
      RecyclerView singerRecycler = rootView.findViewById(id);
      if (singerRecycler == null) {
        break missingId;
      }

      id = R.id.songlist_more;
      TextView songlistMoreView = rootView.findViewById(id);
      if (songlistMoreView == null) {
        break missingId;
      }

      id = R.id.songlist_recycler;
      RecyclerView songlistRecycler = rootView.findViewById(id);
      if (songlistRecycler == null) {
        break missingId;
      }

      return new FragmentHomeMusicBinding((LinearLayout) rootView, createSonglistView,
          musicRecycler, singerMoreView, singerRecycler, songlistMoreView, songlistRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
