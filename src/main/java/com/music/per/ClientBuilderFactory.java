/*
 * Dagger factory for an OkHttpClient.Builder taken from AppModule.createClientBuilder.
 * DaggerAppComponent calls the static provideClientBuilder directly. If the module returns null,
 * Preconditions.checkNotNull throws NullPointerException with the message given.
 */
package com.music.per;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ClientBuilderFactory implements Factory {
    public final AppModule provider;

    public ClientBuilderFactory(AppModule module) {
        this.provider = module;
    }

    public static ClientBuilderFactory create(AppModule module) {
        return new ClientBuilderFactory(module);
    }

    public static OkHttpClient.Builder provideClientBuilder(AppModule module) {
        return Preconditions.checkNotNull(module.createClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient.Builder get() {
        // Each get() asks the module again; nothing is cached here.
        return provideClientBuilder(this.provider);
    }
}
