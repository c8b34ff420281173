/*
 * Shows a centered rating dialog in which the user picks stars in XingView and the title changes
 * to a coloured message for that count. Saving stores a rating flag and then either opens the
 * store page or shows a toast. showPopupWindow resets the view to the message state each time it
 * runs. setupPopupView registers the star listener that drives showStarMessage. Outside taps are
 * set not to dismiss the dialog.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.per.IntentUtils;
import com.music.per.SpUtils;
import com.su.per.activity.view.XingView;
import com.su.per.base.BasePopup;
import com.supermusic.free.music.download.music.free.R;

public class ToGpPopup extends BasePopup {
    @BindView(R.id.a2b)
    public TextView mTvTitle;

    @BindView(R.id.a23)
    public TextView mTvSave;
    @BindView(R.id.a13)
    public TextView mTvCancel;

    @BindView(R.id.a2t)
    public XingView mStarView;

    @BindView(R.id.oe)
    public LinearLayout mMsgView;

    public ToGpPopup(Context context) {
        super(context);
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
        return R.layout.gh;
    }

    /**
     * Each count from 1 to 5 picks its own string and colour. Any other count, such as 0, leaves
     * the title text and colour unchanged but still runs the visibility swap below.
     */
    private void showStarMessage(int count) {
        switch (count) {
            case 1:
                mTvTitle.setText(R.string.star_1);
                mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_star1));
                break;
            case 2:
                mTvTitle.setText(R.string.star_2);
                mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_star2));
                break;
            case 3:
                mTvTitle.setText(R.string.star_3);
                mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_star3));
                break;
            case 4:
                mTvTitle.setText(R.string.star_4);
                mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_star4));
                break;
            case 5:
                mTvTitle.setText(R.string.star_5);
                mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_star5));
                break;
        }
        // Hides the message, shows the title in its place, and raises the save text from the
        // white_30 set in showPopupWindow to white_100.
        mMsgView.setVisibility(View.INVISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.white_100));
    }

    /**
     * Each time showPopupWindow runs, after super.showPopupWindow(), the popup resets to the message view with dimmed save
     * text.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Runs after super.showPopupWindow(), so a popup reopened after a rating shows the message
        // again instead of the last title.
        mMsgView.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.white_30));
    }

    @OnClick
    public void clickView(View view) {
        // While the stars animate, clicks are ignored entirely and dismiss() is not reached.
        if (mStarView.isAnimating()) return;
        // Save with zero stars does nothing beyond dismiss(). Otherwise "RATINGGO" is stored as true. A
        // rating of 5 then opens the store page for this package, and 1 to 4 show good_toast.
        if (view.getId() == R.id.a23) {
            if (!mStarView.isAnimating() &&
                    mStarView.getRating() > 0) {
                SpUtils.putValue(getContext(), "RATINGGO", true);
                if (mStarView.getRating() == 5) {
                    IntentUtils.openAppMarket(getContext().getApplicationContext(),
                            getContext().getPackageName());
                } else {
                    // The toast text is read from the host context, not from the popup's own
                    // getContext().
                    showMessage(getHostContext().getString(R.string.good_toast));
                }
            }
        }
        dismiss();
    }

    @Override
    public void setupPopupView(View view) {
        // Every star change updates the title through showStarMessage. For example, picking 4
        // stars shows star_4 in color_star4.
        mStarView.setStarChangeListener(star -> showStarMessage(star));
    }
}
