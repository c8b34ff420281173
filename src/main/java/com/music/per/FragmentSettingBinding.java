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

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final View settingItem;
    @NonNull
    public final View shareItem;

    public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView timerText, @NonNull View settingItem, @NonNull View shareItem) {
        this.rootView = rootView;
        this.timerText = timerText;
        this.settingItem = settingItem;
        this.shareItem = shareItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        int id = R.id.setting_timer_text;
        TextView timerText = view.findViewById(R.id.setting_timer_text);
        if (timerText != null) {
            id = R.id.setting_open;
            View settingItem = view.findViewById(R.id.setting_open);
            if (settingItem != null) {
                id = R.id.setting_share;
                View shareItem = view.findViewById(R.id.setting_share);
                if (shareItem != null) {
                    return new FragmentSettingBinding((LinearLayout) view, timerText, settingItem, shareItem);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
