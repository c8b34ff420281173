/*
 * Exposes the app-wide DaoSession, repository and feed source, and injects them into BaseApp.
 */
package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;

public interface AppComponent {

    DaoSession getDaoSession();

    MusicLibrary getRepository();

    FeedDataSource getFeedDataSource();

    void inject(BaseApp app);
}
