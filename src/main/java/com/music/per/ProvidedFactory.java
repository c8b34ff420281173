package com.music.per;

public final class ProvidedFactory implements pb1 {
    public final AppModule provider;

    public ProvidedFactory(AppModule module) {
        this.provider = module;
    }

    public static ProvidedFactory create(AppModule module) {
        return new ProvidedFactory(module);
    }

    public static dp1.a provideClientBuilder(AppModule module) {
        return d71.c(module.createClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public dp1.a get() {
        // Each get() asks the module again; nothing is cached here.
        return provideClientBuilder(this.provider);
    }
}
