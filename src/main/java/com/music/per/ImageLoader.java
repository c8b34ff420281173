/*
 * Static pass-throughs to Glide.with. Each overload returns Glide's own RequestManager for that
 * context, activity, fragment or view, with no extra options applied.
 */
package com.music.per;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image requests. Glide picks up MediaGlideModule, so AudioCover models load
 * through UrlLoaderFactory.
 */
public final class ImageLoader {

    /**
     * Private: the class is used only through its static methods.
     */
    private ImageLoader() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Activity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        // Requests made here follow the fragment's lifecycle, pausing and clearing with it.
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }
}
