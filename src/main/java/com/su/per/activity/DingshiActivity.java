package com.su.per.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.music.per.BaseMvpActivity;
import com.music.per.DingshiPresenter;
import com.music.per.TimeFormatUtils;
import com.su.per.activity.popup.TimedPopup;
import com.supermusic.free.music.download.music.free.R;

/**
 * Sleep timer screen, opened from the settings. A row starts the player's timer (or turns it
 * off); the custom row asks for minutes in a TimedPopup. The check box chooses whether the timer
 * pauses at once or lets the current track finish. The remaining time arrives every second
 * through onProgressSeeked.
 */
public class DingshiActivity extends BaseMvpActivity<DingshiPresenter> {
    /**
     * Row index = the timer type kept by the presenter; 0 is off, the last row is custom.
     */
    public static final int[] ROW_IDS = {R.id.dingshi_off, R.id.dingshi_10, R.id.dingshi_20, R.id.dingshi_30,
            R.id.dingshi_60, R.id.dingshi_90, R.id.dingshi_custom};
    public static final int[] ROW_MINUTES = {0, 10, 20, 30, 60, 90};
    public static final int TYPE_CUSTOM = 6;

    public RadioGroup timerGroup;
    public TextView timeLeftText;
    public CheckBox stopAfterTrackBox;

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_dingshi, null);
    }

    @Override
    public void initView() {
        if (titleBar != null) {
            titleBar.setMidTitleText(getString(R.string.timing_title));
        }
        timerGroup = findViewById(R.id.dingshi_group);
        timeLeftText = findViewById(R.id.dingshi_left);
        stopAfterTrackBox = findViewById(R.id.dingshi_end);
        checkRow(presenter.getTimerType());
        stopAfterTrackBox.setChecked(presenter.isStopAfterTrack());
    }

    @Override
    public void initListener() {
        for (int i = 0; i < ROW_IDS.length; i++) {
            final int type = i;
            findViewById(ROW_IDS[i]).setOnClickListener(v -> onRowClick(type));
        }
        stopAfterTrackBox.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.saveStopAfterTrack(isChecked));
    }

    private void onRowClick(int type) {
        if (type == TYPE_CUSTOM) {
            // The row stays on the running choice until minutes are entered.
            checkRow(presenter.getTimerType());
            TimedPopup timedPopup = new TimedPopup(this);
            timedPopup.setOnTimeSelectedListener(seconds -> startTimer(TYPE_CUSTOM, seconds));
            timedPopup.showPopupWindow();
        } else {
            startTimer(type, ROW_MINUTES[type] * 60L);
        }
    }

    /**
     * seconds of 0 turns the timer off.
     */
    private void startTimer(int type, long seconds) {
        try {
            playerService.setSleepTime(seconds);
        } catch (Exception e) {
            // Before the player connects playerService is null; nothing is started then.
            e.printStackTrace();
            checkRow(presenter.getTimerType());
            return;
        }
        int savedType = seconds > 0 ? type : 0;
        presenter.saveTimerType(savedType);
        checkRow(savedType);
    }

    private void checkRow(int type) {
        if (type < 0 || type >= ROW_IDS.length) {
            type = 0;
        }
        timerGroup.check(ROW_IDS[type]);
    }

    @Override
    public void syncPlayerState() {
        super.syncPlayerState();
        try {
            onProgressSeeked(playerService.getSleepTime());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * seconds is the timer's remainder; zero or less means it is off.
     */
    @Override
    public void onProgressSeeked(long seconds) {
        super.onProgressSeeked(seconds);
        if (seconds > 0) {
            timeLeftText.setText(getString(R.string.timing_left, TimeFormatUtils.formatTime(seconds * 1000)));
            timeLeftText.setVisibility(View.VISIBLE);
        } else {
            timeLeftText.setVisibility(View.INVISIBLE);
            checkRow(0);
        }
    }
}
