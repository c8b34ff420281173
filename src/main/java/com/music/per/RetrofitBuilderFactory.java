/*
 * Dagger factory that returns the Retrofit.Builder built by AppModule.newRetrofitBuilder, calling
 * the module again on each get.
 */
package com.music.per;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory {
  public final AppModule module;

  public RetrofitBuilderFactory(AppModule module) {
    this.module = module;
  }

  public static RetrofitBuilderFactory create(AppModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AppModule module) {
    // A null builder from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.newRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(this.module);
  }
}
