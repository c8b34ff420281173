/*
 * Binds the settings screen's inflated layout to typed view fields: three TextViews, six item
 * views held as plain View, and the LinearLayout root. inflate creates the layout unattached,
 * optionally adds it to the parent, and calls bind. bind checks nine ids in a fixed nested order.
 * It returns a binding only when all nine are found; otherwise it throws, naming the first missing
 * id.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.supermusic.free.music.download.music.free.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final View timerItem;
    @NonNull
    public final View rateItem;
    @NonNull
    public final View cacheItem;
    @NonNull
    public final View syncItem;
    @NonNull
    public final View updateItem;
    @NonNull
    public final View feedbackItem;

    /**
     * Stores each argument without checking it, so code that calls this directly instead of bind
     * must pass non-null views itself.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView versionText, @NonNull TextView cacheSizeText, @NonNull TextView timerText, @NonNull View timerItem, @NonNull View rateItem, @NonNull View cacheItem, @NonNull View syncItem, @NonNull View updateItem, @NonNull View feedbackItem) {
        this.rootView = rootView;
        this.versionText = versionText;
        this.cacheSizeText = cacheSizeText;
        this.timerText = timerText;
        this.timerItem = timerItem;
        this.rateItem = rateItem;
        this.cacheItem = cacheItem;
        this.syncItem = syncItem;
        this.updateItem = updateItem;
        this.feedbackItem = feedbackItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // id is set to each id just before its lookup. When a nested check fails, control drops
        // out of every if, and id still names the view that was not found.
        int id = R.id.setting_version_text;
        TextView versionText = view.findViewById(R.id.setting_version_text);
        if (versionText != null) {
            id = R.id.setting_cache_text;
            TextView cacheSizeText = view.findViewById(R.id.setting_cache_text);
            if (cacheSizeText != null) {
                id = R.id.setting_timer_text;
                TextView timerText = view.findViewById(R.id.setting_timer_text);
                if (timerText != null) {
                    id = R.id.setting_timer;
                    // The six item views are declared as View, so any view class under these ids
                    // passes. The three text views must be TextView or a subclass; a mismatch
                    // there throws ClassCastException at the assignment rather than
                    // NullPointerException.
                    View timerItem = view.findViewById(R.id.setting_timer);
                    if (timerItem != null) {
                        id = R.id.setting_rate;
                        View rateItem = view.findViewById(R.id.setting_rate);
                        if (rateItem != null) {
                            id = R.id.setting_cache;
                            View cacheItem = view.findViewById(R.id.setting_cache);
                            if (cacheItem != null) {
                                id = R.id.setting_sync;
                                View syncItem = view.findViewById(R.id.setting_sync);
                                if (syncItem != null) {
                                    id = R.id.setting_update;
                                    View updateItem = view.findViewById(R.id.setting_update);
                                    if (updateItem != null) {
                                        id = R.id.setting_feedback;
                                        View feedbackItem = view.findViewById(R.id.setting_feedback);
                                        if (feedbackItem != null) {
                                            // Casting view to LinearLayout requires the layout's
                                            // root element to be one; getRoot returns this same
                                            // object.
                                            return new ActivitySettingBinding((LinearLayout) view, versionText, cacheSizeText, timerText, timerItem, rateItem, cacheItem, syncItem, updateItem, feedbackItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if setting_sync is absent, the first six lookups succeed, id holds
        // R.id.setting_sync, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the layout root itself; passing
        // the parent still lets the root's layout params match that container.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
