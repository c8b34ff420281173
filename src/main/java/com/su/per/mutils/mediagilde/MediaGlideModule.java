package com.su.per.mutils.mediagilde;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.music.per.AudioCover;
import com.music.per.UrlLoaderFactory;

import java.io.InputStream;

/**
 * super.registerComponents runs first so the base setup is kept; the added entry pairs AudioCover with InputStream
 * through UrlLoaderFactory.
 */
public class MediaGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        registry.append(AudioCover.class, InputStream.class, new UrlLoaderFactory());
    }
}
