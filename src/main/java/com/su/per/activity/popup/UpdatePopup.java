/*
 * Prompts the user to update. showInfo fills a scrollable message from the app config, choosing
 * the forced-update text when asked, and then shows the popup. clickView reads the flag that
 * showInfo stored: the OK view opens the market page for this package only when the update is not
 * forced, and every bound click then dismisses the popup.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.per.base.BaseApp;
import com.su.per.base.BasePopup;
import com.music.per.IntentUtils;
import com.supermusic.free.music.download.music.free.R;

public class UpdatePopup extends BasePopup {

    @BindView(R.id.a1r)
    public TextView mTvMessage;
    @BindView(R.id.a1y)
    public TextView mTvOk;
    /**
     * Set by showInfo and read by clickView, so it holds the value from the most recent showInfo
     * call.
     */
    public boolean forceUpdate;

    public UpdatePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.go;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupPopupView(View contentView) {

    }

    @OnClick
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.a1y:
                if (!forceUpdate){
                    IntentUtils.openAppMarket(getContext().getApplicationContext(),getContext().getPackageName());
                }
                break;
        }
        // This sits outside the switch, so both the OK view and the close view bound with R.id.mc
        // end here.
        dismiss();
    }

    public void showInfo(boolean forceUpdate) {

        this.forceUpdate = forceUpdate;

        String normal = BaseApp.getInstance().getAppConfig().getUpdateInfo();
        // Example: showInfo(true) shows the getForceUpdateInfo text and makes a later OK click
        // only dismiss.
        String current = forceUpdate ? BaseApp.getInstance().getAppConfig().getForceUpdateInfo() : normal;

        mTvMessage.setText(current);
        // Lets a long message scroll inside the TextView instead of being cut off.
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvOk.setText(getContext().getString(R.string.ok));
        // Both texts are set before showing, so the popup never appears with the previous content.
        showPopupWindow();
    }
}
