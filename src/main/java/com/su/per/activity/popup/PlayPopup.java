/*
 * Shows a centered prompt that asks whether to play, with a native ad view, and reports the choice
 * through OnPlayActionListener. Tapping outside or pressing back does not go through clickView, so
 * the listener is not told in those cases.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.per.ads.NativeView;
import com.su.per.base.BaseApp;
import com.su.per.base.BasePopup;
import com.supermusic.free.music.download.music.free.R;

public class PlayPopup extends BasePopup {

    @BindView(R.id.v8)
    public NativeView nativeView;

    /**
     * May be null; clickView checks it before each call.
     */
    public OnPlayActionListener actionListener;

    public PlayPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gl;
    }

    @Override
    public void setupPopupView(View view) {

    }

    /**
     * The native ad loads only when the app config flag equals 1. super.showPopupWindow() runs afterwards in
     * every case.
     */
    @Override
    public void showPopupWindow() {
        // The flag is read on every show, so a config change takes effect the next time the popup
        // opens. Any value other than 1, such as 0, leaves the ad unloaded.
        if (BaseApp.getInstance().getAppConfig().getNativeAdFlag() == 1) {
            nativeView.loadAd();
        }
        super.showPopupWindow();
    }

    /**
     * a1z reports true and a0x reports false to the listener. dismiss() runs after any click, even when
     * no listener is set.
     */
    @OnClick()
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.a0x:
                if (actionListener != null) {
                    actionListener.onPlayAction(false);
                }
                break;
            case R.id.a1z:
                if (actionListener != null) {
                    actionListener.onPlayAction(true);
                }
                break;
        }
        dismiss();
    }

    public void setOnPlayActionListener(OnPlayActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called at most once per click, before the popup dismisses itself.
     */
    public interface OnPlayActionListener {
        void onPlayAction(boolean play);
    }
}
