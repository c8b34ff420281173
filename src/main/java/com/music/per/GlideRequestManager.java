package com.music.per;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GlideRequestManager extends uf {
    public GlideRequestManager(@NonNull nf glide, @NonNull bn lifecycle, @NonNull gn treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> cls) {
        return new GlideRequestBuilder<>(this.e, this, cls, this.f);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder) super.k();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object obj) {
        return (GlideRequestBuilder) super.p(obj);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String str) {
        return (GlideRequestBuilder) super.q(str);
    }

    @Override
    public void v(@NonNull bo baseRequestOptions) {
        if (baseRequestOptions instanceof RequestOptions) {
            super.v(baseRequestOptions);
        } else {
            super.v(new RequestOptions().b(baseRequestOptions));
        }
    }
}
