/*
 * Shows a centered dialog that reads a number of minutes and reports it to OnTimeSelectedListener
 * in seconds. While the field has text, the OK label uses the main_2 colour, and white_50
 * otherwise. The keyboard opens automatically with the popup. setupPopupView attaches the text
 * watcher, so the colour only follows the input once the view has been set up.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.per.base.BasePopup;
import com.supermusic.free.music.download.music.free.R;

public class TimedPopup extends BasePopup {
    @BindView(R.id.ib)
    public EditText mEtMinutes;

    @BindView(R.id.a1y)
    public TextView mTvOk;

    /**
     * Null until setOnTimeSelectedListener runs. While it is null, clickView skips the report but
     * still dismisses.
     */
    public TimedPopup.OnTimeSelectedListener timeListener;

    public TimedPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAutoShowInputMethod(true);
    }

    @OnClick({R.id.a1y, R.id.a13})
    public void clickView(View view) {
        // Only a1y with non-empty text reports a time, so input "15" is sent as 900. Every click,
        // cancel included, then calls dismiss().
        if (view.getId() == R.id.a1y) {
            // Only checks whether the field is empty before the text is parsed.
            if (!TextUtils.isEmpty(mEtMinutes.getText().toString())) {
                if (timeListener != null) {
                    // Input is in minutes; the listener receives seconds
                    timeListener.onTimeSelected(Long.parseLong(mEtMinutes.getText().toString()) * 60);
                }
            }
        }
        dismiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gm;
    }

    @Override
    public void setupPopupView(View view) {
        mEtMinutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour follows whether the field is non-empty. For example, typing 5
                // switches to main_2, and deleting it switches back to white_50.
                if (s.length() > 0) {
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.main_2));
                } else {
                    mTvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.white_50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.timeListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * time is in seconds, that is, the entered minutes times 60.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
