package com.music.per;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callbacks for loading a resource of type R, plus the request it holds.
 */
public interface ImageTarget<R> extends cn {

        void onLoadCleared(@Nullable Drawable placeholder);

        void onLoadStarted(@Nullable Drawable placeholder);

        /**
         * resource is never null; transition may be.
         */
        void onResourceReady(@NonNull R resource, @Nullable so<? super R> transition);

        void onLoadFailed(@Nullable Drawable errorDrawable);

        void getSize(@NonNull mo callback);

        void removeCallback(@NonNull mo callback);

        void setRequest(@Nullable yn request);

        /**
         * May return null.
         */
        @Nullable
        yn getRequest();
}
