/*
 * Shows a bottom action sheet for either a single song (showMusic) or a song list (showSonglist).
 * Both methods store currentMusic, listType and songlist, let updateButtons pick the visible rows,
 * then show the popup. clickView acts on those fields: delete actions branch on listType, collect
 * goes through the presenter and comes back through setCollected, and rename opens
 * CreateSonglistPopup. Downloads spend a counter stored in preferences under DOWNLOAD_COUNT; when
 * it runs out, a reward popup appears, and the ad listener registered in initData adds credits and
 * finishes the download held in pendingMusic. onDestroy removes that listener.
 */
package com.su.per.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.music.per.AdCallback;
import com.music.per.PlacementAdLoader;
import com.music.per.AdController;
import com.music.per.AppLog;
import com.music.per.AudioCover;
import com.music.per.BaseMvpActivity;
import com.music.per.EditPopupPresenter;
import com.music.per.EditPopupView;
import com.music.per.ImageLoader;
import com.music.per.SpUtils;
import com.su.per.activity.SonglistActivity;
import com.su.per.base.BaseApp;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

public class EditPopup extends BasePopup<EditPopupPresenter> implements EditPopupView {
    @BindView(R.id.ux)
    public TextView mName;
    @BindView(R.id.uw)
    public ImageView mIvIcon;
    @BindView(R.id.up)
    public ImageView mIvColl;
    @BindView(R.id.v0)
    public TextView mTvColl;
    @BindView(R.id.uz)
    public TextView mSingerName;
    @BindView(R.id.o1)
    public LinearLayout mAddSonglistGroup;
    @BindView(R.id.o0)
    public LinearLayout mCollGroup;
    @BindView(R.id.o5)
    public LinearLayout mEditGroup;
    @BindView(R.id.o8)
    public TextView mTVDelete;
    @BindView(R.id.o3)
    public LinearLayout mDeleteGroup;
    @BindView(R.id.o4)
    public LinearLayout mDownloadGroup;
    /**
     * Null in song list mode, because showSonglist clears it.
     */
    public MusicEntity currentMusic;
    /**
     * Chooses the delete action and the visible rows: showSonglist sets 5 for a "LOCAL" list and 7
     * otherwise, while showMusic takes the caller's value.
     */
    public int listType;
    public SongListEntity songlist;
    public DismissListener dismissListener;
    public CreateSonglistPopup createSonglistPopup;

    public EditPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Lets the anonymous ad listener read pendingMusic and start its download through the outer
     * instance.
     */
    public static MusicEntity getPendingMusic(EditPopup popup) {
        return popup.pendingMusic;
    }

    public static void startDownloadFor(EditPopup popup, MusicEntity musicEntity) {
        popup.downloadMusic(musicEntity);
    }

    @Override
    public void setCollected(boolean isCollected) {
        // Called back with the presenter's answer to checkCollected or toggleCollect; true shows
        // the coll_ed text with the p7 icon.
        if (isCollected) {
            mTvColl.setText(R.string.coll_ed);
            mIvColl.setImageResource(R.drawable.p7);
        } else {
            mTvColl.setText(R.string.add_to_coll);
            mIvColl.setImageResource(R.drawable.gq);
        }
    }

    /**
     * Set when a download starts and cleared after a direct download, so it stays set only while
     * the reward path is waiting for onAdRewarded.
     */
    public MusicEntity pendingMusic;

    @Override
    public void initView() {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gg;
    }

    @OnClick({R.id.o3, R.id.o1, R.id.o0, R.id.o5, R.id.o4})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.o1:
                // Opens SonglistActivity with 1 under INTENT_KEY and the current song under
                // INTENT_KEY2, then the break leads to dismiss.
                startActivitySafely(context, new Intent(context, SonglistActivity.class)
                        .putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", currentMusic));

                break;
            case R.id.o0:
                presenter.toggleCollect(currentMusic);
                break;
            case R.id.o3:
                // The branch follows listType. Type 0 has no delete row, and values outside 1 to 7
                // do nothing before the sheet is dismissed.
                if (this.listType == 4) {
                    presenter.deleteFromRecent(currentMusic);

                } else if (this.listType == 6) {
                    // Type 6 only removes the song from the player service; a RemoteException is
                    // printed, and notifyDismiss still runs.
                    try {
                        ((BaseMvpActivity) context).playerService.removeMusic(currentMusic);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    notifyDismiss();
                } else if (this.listType == 1) {
                    presenter.deleteLocalMusic((BaseMvpActivity) context, currentMusic);

                } else if (this.listType == 2) {
                    // Type 2 removes the song from the player service first, and deleteMusic runs
                    // even if that removal throws.
                    try {
                        ((BaseMvpActivity) context).playerService.removeMusic(currentMusic);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    presenter.deleteMusic(currentMusic);

                } else if (this.listType == 3) {
                    presenter.removeFromSonglist(currentMusic, this.songlist);

                } else if (this.listType == 5 || this.listType == 7) {
                    presenter.deleteSonglist(this.songlist);


                }

                break;
            case R.id.o5:
                // One dialog is reused for this sheet and opens in rename mode filled from
                // songlist. The return keeps this sheet open behind it.
                if (createSonglistPopup == null)
                    createSonglistPopup = new CreateSonglistPopup(getActivity());
                createSonglistPopup.setCallback(new CreateSonglistPopup.Callback() {
                });
                createSonglistPopup.setEditingSonglist(this.songlist);
                return;
            case R.id.o4:
                // The return skips the shared dismiss, because downloadMusic closes the sheet only
                // on the direct path and keeps it open while a reward ad is offered.
                downloadMusic(currentMusic);
                return;
        }
        // Reached by the add, collect and delete rows.
        dismiss();
    }

    @Override
    public void notifyDismiss() {

        // Type 1 removes the song from the player service before the dismiss listener is told.
        if (this.listType == 1) {
            try {
                ((BaseMvpActivity) context).playerService.removeMusic(currentMusic);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (this.dismissListener != null)
            this.dismissListener.onDismissed();
    }

    public AdCallback rewardListener;

    @Override
    public void initData() {
        // The listener is kept in a field so onDestroy can remove the same instance it added here.
        PlacementAdLoader.addListener(rewardListener = new AdCallback() {


            @Override
            public void onAdError(String s, int i) {

            }

            @Override
            public void onAdFailedToShow(String s) {

            }

            @Override
            public void onAdShown(String s) {

            }

            @Override
            public void onAdClicked(String s) {

            }

            @Override
            public void onAdClosed(String s, boolean b) {

            }

            @Override
            public void onAdImpression(String s) {

            }

            @Override
            public void onAdLoaded(String s, boolean b) {

            }

            @Override
            public void onAdStatusChanged(String s, boolean b) {

            }

            @Override
            public void onAdRewarded(String s, boolean b) {
                AppLog.d(getActivity().getLocalClassName() + "==rewardEarned=" + b);
                // Runs only for a granted reward with a waiting song. For example, a stored count
                // of 0 and a reward count of 5 writes 5, then downloadMusic reads 5, passes its
                // check and stores 4.
                if (b && pendingMusic != null) {
                    showMessage(getActivity().getString(R.string.ad_rarned, BaseApp.getInstance().getAppConfig().getRewardCount()));
                    //奖励  直接下载
                    int downloadCount = SpUtils.getInt(BaseApp.getInstance(), "DOWNLOAD_COUNT", 20) + BaseApp.getInstance().getAppConfig().getRewardCount();
                    AppLog.d(getActivity().getLocalClassName() + "==rewardEarned=" + b);
                    SpUtils.putValue(BaseApp.getInstance(), "DOWNLOAD_COUNT", downloadCount);
                    startDownloadFor(EditPopup.this, getPendingMusic(EditPopup.this));
                }
            }
        });
    }

    public final void downloadMusic(MusicEntity musicEntity) {
        // A null song returns before pendingMusic or the counter is touched.
        if (musicEntity == null) return;
        this.pendingMusic = musicEntity;
        // A missing key counts as 20 downloads.
        int downloadCount = SpUtils.getInt(context, "DOWNLOAD_COUNT", 20);
        // The download proceeds if credits remain or either the reward switch or the ad switch is
        // 0. The decrement happens either way, so a count of 0 with a switch at 0 stores -1.
        if (downloadCount > 0 || BaseApp.getInstance().getAppConfig().getRewardSwitch() == 0 || BaseApp.getInstance().getAppConfig().getAdSwitch() == 0) {
            downloadCount--;
            SpUtils.putValue(context, "DOWNLOAD_COUNT", downloadCount);
            // On RemoteException the toast is skipped, but the pending song is still cleared and
            // the sheet still closes.
            try {
                ((BaseMvpActivity) context).musicService.addDownload(musicEntity);
                showMessage(context.getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            dismiss();
            // The rating popup appears after every direct download until RATINGGO is stored as
            // true.
            if (!SpUtils.getBoolean(context, "RATINGGO", false)) {
                new ToGpPopup(context).showPopupWindow();// 提示去评分
            }
        } else {
            //提示看广告
            RewardPopup rewardPopup = new RewardPopup(context, AdController::showRewardAd);
            rewardPopup.refresh();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with RESULT_OK runs the local delete again for currentMusic.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.deleteLocalMusic((BaseMvpActivity) context, currentMusic);
        }
    }

    public final void updateButtons() {
        // Each case sets only the rows it names, and other rows keep their earlier visibility, so
        // callers reset the collect and edit rows first. Values not listed change nothing.
        switch (this.listType) {
            case 0:
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.GONE);

                break;
            case 1:
            case 2:
            case 3:
            case 6:
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;

            case 5:
                mAddSonglistGroup.setVisibility(View.GONE);
                mCollGroup.setVisibility(View.GONE);
                mEditGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
            case 4:
                mAddSonglistGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete_from_recent);
                break;
            case 7:
                mCollGroup.setVisibility(View.GONE);
                mAddSonglistGroup.setVisibility(View.GONE);

                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
        }
    }

    @Override
    public void setupPopupView(View alertView) {

    }

    @Override
    public void onDestroy() {
        // Without this removal the ad loader would keep calling into a destroyed popup.
        PlacementAdLoader.removeListener(rewardListener);
        super.onDestroy();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * musicEntity must not be null, because its fields are read directly below.
     */
    public void showMusic(MusicEntity musicEntity, int listType, SongListEntity songlist) {
        this.currentMusic = musicEntity;
        this.listType = listType;
        this.songlist = songlist;
        // A songlist sheet shown earlier may have hidden the collect row and shown the edit row.
        mCollGroup.setVisibility(View.VISIBLE);
        mEditGroup.setVisibility(View.GONE);
        updateButtons();
        // The download row shows only in download mode 2, and only for a song that is neither
        // downloaded nor local and is not shown as type 5 or 7.
        if (BaseApp.getInstance().getAppConfig().getDownloadMode() != 2) {
            mDownloadGroup.setVisibility(View.GONE);
        } else {
            //是本地歌曲，或者已经下载
            if (listType == 5 || listType == 7 || musicEntity.getIsDownload() || musicEntity.getIsLocalMusic()) {
                mDownloadGroup.setVisibility(View.GONE);

            } else {
                mDownloadGroup.setVisibility(View.VISIBLE);
            }
        }

        mName.setText(musicEntity.getTitle());
        mSingerName.setText(musicEntity.getAuthor());
        mSingerName.setVisibility(View.VISIBLE);

        // With no picture URL, a cover built from the song's URL is created once and cached on the
        // entity, so later opens reuse it.
        if (TextUtils.isEmpty(musicEntity.getPic())) {
            if (musicEntity.getAudioCover() == null)
                musicEntity.setAudioCover(new AudioCover(BaseApp.getInstance(), musicEntity.getUrl()));
            ImageLoader.with(getActivity()).load(musicEntity.getAudioCover()).placeholder(R.drawable.gf).error(R.drawable.gf).into(mIvIcon);
        } else {
            ImageLoader.with(getActivity()).load(musicEntity.getPic()).placeholder(R.drawable.gf).error(R.drawable.gf).into(mIvIcon);
        }
        // The answer arrives through setCollected and updates the collect row.
        presenter.checkCollected(musicEntity);
        showPopupWindow();
    }

    /**
     * For example, a "LOCAL" list gets type 5 with the edit and delete rows, while any other type,
     * including null, gets type 7 with only delete.
     */
    public void showSonglist(SongListEntity songlist) {
        this.currentMusic = null;
        if (TextUtils.equals(songlist.getType(), "LOCAL")) {
            listType = 5;
        } else {
            listType = 7;
        }//歌单
        this.songlist = songlist;
        // Only type 5 shows the edit row.
        mEditGroup.setVisibility(View.GONE);
        updateButtons();

        mDownloadGroup.setVisibility(View.GONE);
        // The subtitle shows the list's song count through the songlist_res_count format instead
        // of a singer name.
        mSingerName.setText(context.getString(R.string.songlist_res_count, songlist.getLen()));
        mName.setText(songlist.getName());
        if (TextUtils.isEmpty(songlist.getPic())) {
            if (songlist.getAudioCover() == null)
                songlist.setAudioCover(new AudioCover(BaseApp.getInstance(), songlist.getPic_uri()));
            else if (!TextUtils.equals(songlist.getAudioCover().getUrl(), songlist.getPic_uri())) {
                songlist.setAudioCover(new AudioCover(BaseApp.getInstance(), songlist.getPic_uri()));
            }
            ImageLoader.with(getActivity()).load(songlist.getAudioCover()).placeholder(R.drawable.gf).error(R.drawable.gf).into(mIvIcon);
        } else {
            ImageLoader.with(getActivity()).load(songlist.getPic()).placeholder(R.drawable.gf).error(R.drawable.gf).into(mIvIcon);
        }
        showPopupWindow();

    }
    @Override
    public Animator getExitAnimator() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnimateView(), View.TRANSLATION_Y, 0, getAnimateView().getHeight());
        anim.setDuration(100);
        return anim;
    }

    @Override
    public Animator getEnterAnimator() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnimateView(), View.TRANSLATION_Y, getAnimateView().getHeight(), 0);
        anim.setDuration(100);
        return anim;
    }

    /**
     * Logs the call first; a null intent then returns without starting anything, and otherwise the
     * intent is passed to BrandSafetyUtils.detectAdClick before startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    /**
     * Called from notifyDismiss after a delete, when one has been set.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
