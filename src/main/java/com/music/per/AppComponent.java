package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;

public interface AppComponent {

    DaoSession getDaoSession();

    MusicLibrary getPlayerHolder();

    FeedDataSource getConfig();

    void inject(BaseApp app);
}
