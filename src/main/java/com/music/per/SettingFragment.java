package com.music.per;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.su.per.activity.SettingActivity;
import com.su.per.base.BaseFragment;

/**
 * Settings tab of the main screen: opens the settings screen, shares the app and shows the time
 * left on the sleep timer.
 */
public class SettingFragment extends BaseFragment {
    public FragmentSettingBinding binding;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        binding.settingItem.setOnClickListener(v -> startActivity(new Intent(requireActivity(), SettingActivity.class)));
        binding.shareItem.setOnClickListener(v -> ((BaseMvpActivity) requireActivity()).shareApp(""));
    }

    /**
     * Shows the sleep timer's remaining time as SettingActivity does; zero or less hides it.
     */
    public void updateProgress(long progress) {
        if (binding == null) {
            return;
        }
        if (progress > 0) {
            binding.timerText.setText(TimeFormatUtils.formatTime(progress * 1000));
            binding.timerText.setVisibility(View.VISIBLE);
        } else {
            binding.timerText.setVisibility(View.INVISIBLE);
        }
    }
}
