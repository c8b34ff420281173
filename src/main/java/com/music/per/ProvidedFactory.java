package com.music.per;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ProvidedFactory implements Factory {
    public final AppModule provider;

    public ProvidedFactory(AppModule module) {
        this.provider = module;
    }

    public static ProvidedFactory create(AppModule module) {
        return new ProvidedFactory(module);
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
