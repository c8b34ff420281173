package com.music.per;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.supermusic.free.music.download.music.free.R;

/**
 * The Local tab of the home screen, the "my music" page: SonglistFragment's page (the user's
 * songlists, recent, favourite and local songs, downloads) above HomeMusicFragment's (the
 * collected songlists, the downloaded songs and the followed singers).
 */
public class MineFragment extends SonglistFragment {

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View mine = inflater.inflate(R.layout.mine, container, false);
        ViewGroup page = mine.findViewById(R.id.mine_page);
        page.addView(super.onCreateView(inflater, page));
        return mine;
    }
}
