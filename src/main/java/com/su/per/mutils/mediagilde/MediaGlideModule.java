package com.su.per.mutils.mediagilde;

import android.content.Context;

import androidx.annotation.NonNull;

import com.music.per.AudioCover;
import com.music.per.UrlLoaderFactory;
import com.music.per.kn;
import com.music.per.nf;
import com.music.per.sf;

import java.io.InputStream;

/**
 * super.b runs first so the base setup is kept; the added entry pairs AudioCover with InputStream
 * through UrlLoaderFactory.
 */
public class MediaGlideModule extends kn {
    @Override
    public void b(@NonNull Context context, @NonNull nf glide,
                  @NonNull sf registry) {
        super.b(context, glide, registry);
        registry.d(AudioCover.class, InputStream.class, new UrlLoaderFactory());
    }
}
