package com.music.per;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Glide model for the picture embedded in an audio file. Two covers of the same address are equal,
 * so Glide's caches treat them as one image.
 */
public class AudioCover {
    public final Context context;
    public final String url;

    public AudioCover(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCover)) {
            return false;
        }
        return Objects.equals(url, ((AudioCover) obj).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
