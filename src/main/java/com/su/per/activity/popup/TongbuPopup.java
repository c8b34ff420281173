/*
 * A centred popup with no content logic that neither outside taps nor back presses are set to
 * close; while it shows, the back key is passed on to the hosting Activity instead.
 */
package com.su.per.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.su.per.base.BasePopup;
import com.supermusic.free.music.download.music.free.R;

public class TongbuPopup extends BasePopup {

    public TongbuPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gn;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupPopupView(View contentView) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Only an Activity context can receive the back press; with any other context the key is
        // ignored here.
        if (context instanceof Activity) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Acting on the release alone keeps one press from calling onBackPressed twice,
                // once for down and once for up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((Activity) context).onBackPressed();
                }
            }
        }
        return false;//是否拦截物理按键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
