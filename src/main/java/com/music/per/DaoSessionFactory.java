/*
 * Factory that supplies a DaoSession by calling AppModule.provideDaoSession on every get, with no
 * caching of its own.
 */
package com.music.per;

import com.su.per.bean.greendao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoSessionFactory implements Factory {
  public final AppModule provider;

  public DaoSessionFactory(AppModule instance) {
    this.provider = instance;
  }

  public static DaoSessionFactory create(AppModule instance) {
    return new DaoSessionFactory(instance);
  }

  public static DaoSession provideDaoSession(AppModule instance) {
    // A null session from the module fails here with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(instance.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method")
    ;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(provider);
  }
}
