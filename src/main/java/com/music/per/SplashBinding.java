/*
 * Binds the splash layout, whose root is a FrameLayout, to a typed holder. Both inflate overloads
 * end in bind, which only casts the root view; no child views are looked up, so any view with a
 * FrameLayout root passes.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.supermusic.free.music.download.music.free.R;

public final class SplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public SplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        return new SplashBinding((FrameLayout) view);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply the layout params; the view is added by
        // hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
