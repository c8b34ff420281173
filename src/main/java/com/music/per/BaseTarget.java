package com.music.per;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Subclasses inherit an empty registerComponents and override it only when needed.
 */
public abstract class BaseTarget extends LibraryGlideModule {
        // Does nothing by default.
        @Override public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                @NonNull Registry registry) {

        }
}
