/*
 * A centred feedback dialog driven by FeedbackPresenter. The user types into mEtFeedback; the OK
 * view stores a flag and hands the text to the presenter. The presenter's success callback,
 * onFeedbackSuccess, closes the popup, while the cancel view closes it at once. Typing changes
 * only the OK text colour, which turns brighter while the field is non-empty.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.per.base.BasePopup;
import com.music.per.FeedbackView;
import com.music.per.FeedbackPresenter;
import com.music.per.SpUtils;
import com.supermusic.free.music.download.music.free.R;

public class WenjuanPopup extends BasePopup<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.ib)
    public EditText mEtFeedback;
    @BindView(R.id.a23)
    public TextView mTvOk;

    public WenjuanPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAutoShowInputMethod(mEtFeedback, true);
    }

    /**
     * Sent feedback closes the popup.
     */
    @Override
    public void onFeedbackSuccess() {
        dismiss();
    }

    @Override
    public void initView() {
        // clickView calls presenter, so this injection has to run before the OK view is used.
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gp;
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.a23:
                // The flag is written before submitting, so it is set even if sending never
                // succeeds.
                SpUtils.putValue(getContext(), "WENJUANGO", Boolean.TRUE);
                // The popup stays open after this call; only onFeedbackSuccess dismisses it, after
                // the presenter reports success.
                presenter.submitFeedback("feedback@mail.example", mEtFeedback.getText().toString());
                break;
            case R.id.a13:
                dismiss();
                break;
        }
    }

    @Override
    public void setupPopupView(View contentView) {
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the colour changes here. Deleting the last character dims OK to white_20,
                // and typing any character restores white_100. Clicks are not blocked in either
                // state.
                if (s.length() > 0) {
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.white_100));
                } else {
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.white_20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
