/*
 * Declares one inject overload per class that receives dependencies and holds no logic itself; the
 * compiler picks the overload from the static type of the argument. A class must call inject(this)
 * in its own code, because a call made from a superclass passes the superclass type, which has no
 * overload here.
 */
package com.music.per;

import com.su.per.activity.DingshiActivity;
import com.su.per.activity.FeedBackActivity;
import com.su.per.activity.LeaderActivity;
import com.su.per.activity.MainActivity;
import com.su.per.activity.MusicActivity;
import com.su.per.activity.PlayActivity;
import com.su.per.activity.RecommedActivity;
import com.su.per.activity.SearchActivity;
import com.su.per.activity.SelectMusicActivity;
import com.su.per.activity.SettingActivity;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.XihaActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.activity.fragment.SearchResultFragment;
import com.su.per.activity.popup.AddToSonglistPopup;
import com.su.per.activity.popup.CreateSonglistPopup;
import com.su.per.activity.popup.EditPopup;
import com.su.per.activity.popup.WenjuanPopup;
import com.su.per.play.XiaZaiService;

/**
 * Injects every screen, fragment, popup and service that calls inject(this): activities from
 * initData, fragments from initPresenter, popups from initView, services from onCreate.
 */
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(PlayActivity activity);

    void inject(SearchActivity activity);

    void inject(SonglistActivity activity);

    void inject(SonglistDetailsActivity activity);

    void inject(SelectMusicActivity activity);

    void inject(SingerActivity activity);

    void inject(YtSingerDetailsActivity activity);

    void inject(LeaderActivity activity);

    void inject(RecommedActivity activity);

    void inject(XihaActivity activity);

    void inject(MusicActivity activity);

    void inject(SettingActivity activity);

    void inject(DingshiActivity activity);

    void inject(FeedBackActivity activity);

    /**
     * HomeMusicFragment, SonglistFragment, MusicListFragment and SearchFragment are not imported,
     * so they resolve to classes in this package.
     */
    void inject(HomeMusicFragment fragment);

    void inject(SonglistFragment fragment);

    void inject(MusicListFragment fragment);

    /**
     * SearchResultFragment comes from the activity.fragment package and is a different type from
     * SearchFragment above.
     */
    void inject(SearchResultFragment fragment);

    void inject(SearchFragment fragment);

    void inject(CreateSonglistPopup popup);

    void inject(AddToSonglistPopup popup);

    void inject(EditPopup popup);

    void inject(WenjuanPopup popup);

    /**
     * MusicPlaybackService also resolves from this package, unlike XiaZaiService, which is
     * imported from the play package.
     */
    void inject(MusicPlaybackService service);

    void inject(XiaZaiService service);
}
