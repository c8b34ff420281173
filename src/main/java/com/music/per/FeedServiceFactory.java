package com.music.per;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class FeedServiceFactory implements Factory<FeedService> {
  public final AppModule module;
  public final Factory<Retrofit> provider;

  public FeedServiceFactory(AppModule module, Factory<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FeedServiceFactory create(AppModule module, Factory<Retrofit> provider) {
    return new FeedServiceFactory(module, provider);
  }

  /**
   * createSearchService's result is passed through Preconditions.checkNotNull with this message.
   */
  public static FeedService provideFeedService(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createSearchService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedService get() {
    // Takes a Retrofit from the provider on every call and builds a new service from it.
    return provideFeedService(module, provider.get());
  }
}
