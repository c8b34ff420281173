package com.su.per.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.per.SongListPresenter;
import com.music.per.SongListView3;
import com.su.per.base.BaseApp;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

/**
 * Centered prompt whose message is rebuilt from the app config every time Y0 runs.
 */
public class RewardPopup extends BasePopup<SongListPresenter> implements SongListView3 {
    public OnRewardClaimedListener rewardListener;

    @BindView
    public TextView mTvName;

    public RewardPopup(Context context, OnRewardClaimedListener listener) {
        super(context);
        this.rewardListener = listener;
        W0(Gravity.CENTER);
        U0(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ge;
    }

    @Override
    public void setupPopupView(View view) {

    }

    @Override
    public void Y0() {
        // Formats the download ad count into the message each time, so a changed config shows the
        // next time Y0 runs.
        mTvName.setText(context.getString(R.string.download_ad_msg, BaseApp.getInstance().loadAppConfig().getDownloadAdCount()));
        super.Y0();
    }

    /**
     * Only a1y notifies the listener. Any click, cancel included, ends with b0().
     */
    @OnClick
    public void clickView(View view) {
        if (view.getId() == R.id.a1y) {
            if (rewardListener != null) {
                rewardListener.onRewardClaimed();
            }
        }
        b0();
    }

    /**
     * Just reruns Y0, which also reformats the message.
     */
    public void refresh() {
        Y0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both song list callbacks only call b0(), whatever entity is passed.
     */
    @Override
    public void showSongList(SongListEntity songListEntity) {
        b0();
    }

    @Override
    public void hideSongList(SongListEntity songListEntity) {
        b0();
    }

    public interface OnRewardClaimedListener {
        void onRewardClaimed();
    }
}
