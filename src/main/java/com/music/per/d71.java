package com.music.per;

import dagger.internal.Preconditions;

/**
 * The name the generated component calls dagger's Preconditions by; each member hands on to it.
 */
public final class d71 {

    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
