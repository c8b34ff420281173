/*
 * Shows a centered, transparent popup that an outside tap does not dismiss and whose own back
 * handling is turned off. When the back key is released, the event is passed on to the host
 * activity's onBackPressed instead.
 */
package com.su.per.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.su.per.base.BasePopup;
import com.supermusic.free.music.download.music.free.R;

/**
 * Centered popup given a transparent colour through setBackgroundColor. It has no views or data of its own to set
 * up.
 */
public class LoadPopup extends BasePopup {
    public LoadPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gj;
    }

    @Override
    public void setupPopupView(View view) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // This only acts when the popup's context is an Activity. ACTION_DOWN is ignored, so one
        // press calls onBackPressed once, on release.
        if (context instanceof Activity && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    ((Activity)context).onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
