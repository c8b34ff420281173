package com.music.per;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CacheServiceFactory implements Factory<CacheService> {
  public final AppModule module;
  public final Factory<Retrofit> provider;

  public CacheServiceFactory(AppModule module, Factory<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CacheServiceFactory create(AppModule module, Factory<Retrofit> provider) {
    return new CacheServiceFactory(module, provider);
  }

  /**
   * createSearchService's result is passed through Preconditions.checkNotNull with this message.
   */
  public static CacheService provideCacheService(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createSearchService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CacheService get() {
    // Takes a Retrofit from the provider on every call and builds a new service from it.
    return provideCacheService(module, provider.get());
  }
}
