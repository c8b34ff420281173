/*
 * Declares the callbacks that a Glide image load delivers to its target. They cover load start,
 * success with an optional transition, failure and clearing, plus size measurement and holding the
 * current Request. All of this comes on top of the start, stop and destroy events from
 * LifecycleListener.
 */
package com.music.per;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends LifecycleListener {

        void onLoadCleared(@Nullable Drawable placeholder);

        void onLoadStarted(@Nullable Drawable placeholder);

        void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

        void onLoadFailed(@Nullable Drawable errorDrawable);

        /**
         * The SizeReadyCallback passed here can be withdrawn through removeCallback before it
         * fires.
         */
        void getSize(@NonNull SizeReadyCallback callback);

        void removeCallback(@NonNull SizeReadyCallback callback);

        void setRequest(@Nullable Request request);

        @Nullable
        Request getRequest();
}
