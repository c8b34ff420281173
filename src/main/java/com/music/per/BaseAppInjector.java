/*
 * Static helpers that assign a DaoSession, a MusicLibrary and a FeedDataSource into the matching
 * fields of a given BaseApp. Each call replaces whatever that field held.
 */
package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;

/**
 * Fills BaseApp fields from outside.
 */
public final class BaseAppInjector {

    public static void injectDaoSession(BaseApp instance, DaoSession daoSession){
        instance.daoSession=daoSession;
    }

    public static void injectApiRepository(BaseApp instance, MusicLibrary musicLibrary){
        instance.apiRepository =musicLibrary;
    }

    public static void injectFeedDataSource(BaseApp instance, FeedDataSource feedDataSource){
        instance.feedDataSource =feedDataSource;
    }
}
