package com.music.per;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Subclasses inherit an empty b and override it only when needed.
 */
public abstract class BaseTarget implements pn {
        // Does nothing by default.
        @Override public void b(@NonNull Context context, @NonNull nf glide,
                @NonNull sf registry) {

        }
}
