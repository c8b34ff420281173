/*
 * Wraps one MediaGlideModule and forwards Glide's option, component-registration and
 * manifest-parsing hooks to it, so that module alone decides how Glide is configured. It also
 * hands Glide a request manager factory whose build method returns a GlideRequestManager, so
 * callers get that subclass instead of a plain RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.music.per.GlideRequestManager;
import com.su.per.mutils.mediagilde.MediaGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide looks this class up by name at its first use and applies the app's MediaGlideModule
 * through it; Glide's annotation processor would write the same class.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MediaGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context argument goes unused; one module is built here and kept for this object's
        // life, so every hook below reaches the same instance.
        appGlideModule = new MediaGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module class found through manifest parsing.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory; build passes its four arguments straight to the
        // GlideRequestManager constructor.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
