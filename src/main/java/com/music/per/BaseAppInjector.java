package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;

/**
 * Fills BaseApp fields from outside. Parameter names differ from the fields they fill:
 * settingsStore goes into httpApi.
 */
public final class BaseAppInjector {

    public static void injectDaoSession(BaseApp instance, DaoSession daoSession){
        instance.daoSession=daoSession;
    }

    public static void injectConfigStore(BaseApp instance, MusicLibrary musicLibrary){
        instance.apiRepository =musicLibrary;
    }

    public static void injectSettingsStore(BaseApp instance, FeedDataSource settingsStore){
        instance.httpApi =settingsStore;
    }
}
