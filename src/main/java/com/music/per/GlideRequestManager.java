/*
 * Glide request manager whose request builders are GlideRequestBuilder and whose stored options
 * are GlideOptions. The as(...) override is where builders are created; asBitmap, asDrawable and
 * both load methods go through parent calls that build via as(...), which is why their casts to
 * GlideRequestBuilder hold.
 */
package com.music.per;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object obj) {
        // Both load methods start from the parent's asDrawable, so the result is a Drawable
        // builder for the given model; a null model is accepted.
        return (GlideRequestBuilder) super.load(obj);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions baseRequestOptions) {
        // Options that are already GlideOptions are stored as they are; any other RequestOptions
        // are copied into a new GlideOptions, so the stored options are always that type.
        if (baseRequestOptions instanceof GlideOptions) {
            super.setRequestOptions(baseRequestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(baseRequestOptions));
        }
    }
}
