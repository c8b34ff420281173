package com.music.per;

import android.os.Bundle;

/**
 * The Local tab of the home screen: the "my music" page of SonglistFragment (the user's
 * songlists, recent, favourite and local songs, downloads).
 */
public class MineFragment extends SonglistFragment {

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
