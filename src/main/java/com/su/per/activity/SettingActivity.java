/*
 * Settings screen whose rows open the sleep timer, the app market, cache clearing, data sync, the
 * update check and feedback. initView binds a click handler to each row. initListener shows the
 * version and asks the presenter for the cache size, which comes back through showCacheSize.
 * onProgressSeeked shows or hides the remaining timer time.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.ActivitySettingBinding;
import com.music.per.BaseMvpActivity;
import com.music.per.DeviceUtils;
import com.music.per.IntentUtils;
import com.music.per.SettingPresenter;
import com.music.per.SettingView;
import com.music.per.TimeFormatUtils;
import com.su.per.base.BaseApp;
import com.supermusic.free.music.download.music.free.R;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView {

    /**
     * In the shown code, only the update row changes it, adding one per click.
     */
    public int clickCount;
    public ActivitySettingBinding binding;

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initListener() {
        // The version name from DeviceUtils is shown with a "V " prefix.
        binding.versionText.setText("V " + DeviceUtils.getVersionName(this));
        // The result arrives asynchronously through showCacheSize.
        presenter.loadCacheSize();
    }

    @Override
    public void initView() {
        bindClicks();
    }

    public final void bindClicks() {
        //定时关闭
        binding.timerItem.setOnClickListener(this::onTimingClick);

        binding.rateItem.setOnClickListener(this::onRateClick);

        binding.cacheItem.setOnClickListener(this::onCacheClick);

        binding.syncItem.setOnClickListener(this::onSyncClick);

        binding.updateItem.setOnClickListener(this::onUpdateClick);

        binding.feedbackItem.setOnClickListener(this::onFeedbackClick);
    }

    @Override
    public View createContentView() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    //定时关闭点击
    private void onTimingClick(View view) {
        safedkStartActivity(this,new Intent(this,DingshiActivity.class));
    }

    private void onRateClick(View view) {
        IntentUtils.openAppMarket(getApplicationContext(),getPackageName());
    }

    private void onCacheClick(View view) {
        // clearCache does not use its view argument, so null is passed.
        clearCache(null);
    }

    private void onSyncClick(View view) {
        presenter.syncData();
    }

    //更新点击
    private void onUpdateClick(View view) {
        // An update is offered only when the app config reports a higher version code than the
        // installed one; otherwise the latest_version message is shown.
        if (BaseApp.getInstance().getAppConfig().getLatestVersionCode() > DeviceUtils.getVersionCode(this)){    //打开应用市场
            IntentUtils.openAppMarket(BaseApp.getInstance(),getPackageName());
        }else {
            showMessage(getString(R.string.latest_version));
        }
        // The count goes up whichever branch runs.
        clickCount++;
    }

    //反馈点击
    private void onFeedbackClick(View view) {
        safedkStartActivity(this,new Intent(this, FeedBackActivity.class));
    }

    public void clearCache(View view) {
        presenter.clearCache();
    }

    @Override
    public void showCacheSize(String msg) {
        binding.cacheSizeText.setText(msg);
    }

    @Override
    public void onProgressSeeked(long progress) {
        // The base handling runs first, then the timer label is updated.
        super.onProgressSeeked(progress);
        if (binding.timerText != null){
            if (progress > 0){
                // The value is multiplied by 1000 before formatting; for example, 90 becomes
                // 90000.
                binding.timerText.setText(TimeFormatUtils.formatTime(progress * 1000));
                binding.timerText.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE hides the label but keeps its layout space; a progress of 0 or below
                // hides it.
                binding.timerText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
