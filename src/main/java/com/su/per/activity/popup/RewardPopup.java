package com.su.per.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.per.SongListEditPresenter;
import com.music.per.SongListEditView;
import com.su.per.base.BaseApp;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

/**
 * Centered prompt whose message is rebuilt from the app config every time showPopupWindow runs.
 */
public class RewardPopup extends BasePopup<SongListEditPresenter> implements SongListEditView {
    public OnRewardClaimedListener rewardListener;

    @BindView(R.id.a1r)
    public TextView mTvName;

    public RewardPopup(Context context, OnRewardClaimedListener listener) {
        super(context);
        this.rewardListener = listener;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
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
    public void showPopupWindow() {
        // Formats the download ad count into the message each time, so a changed config shows the
        // next time showPopupWindow runs.
        mTvName.setText(context.getString(R.string.download_ad_msg, BaseApp.getInstance().getAppConfig().getRewardCount()));
        super.showPopupWindow();
    }

    /**
     * Only a1y notifies the listener. Any click, cancel included, ends with dismiss().
     */
    @OnClick({R.id.a1y, R.id.a13})
    public void clickView(View view) {
        if (view.getId() == R.id.a1y) {
            if (rewardListener != null) {
                rewardListener.onRewardClaimed();
            }
        }
        dismiss();
    }

    /**
     * Just reruns showPopupWindow, which also reformats the message.
     */
    public void refresh() {
        showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both song list callbacks only call dismiss(), whatever entity is passed.
     */
    @Override
    public void onSongListCreated(SongListEntity songListEntity) {
        dismiss();
    }

    @Override
    public void onSongListRenamed(SongListEntity songListEntity) {
        dismiss();
    }

    public interface OnRewardClaimedListener {
        void onRewardClaimed();
    }
}
