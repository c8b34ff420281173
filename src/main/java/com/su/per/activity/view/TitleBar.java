package com.su.per.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.su.per.ads.BannerView;
import com.supermusic.free.music.download.music.free.R;

/**
 * Top bar of the screens: left back button (or a left text that replaces it), middle title, right
 * text and right icon, and below them a banner slot. The left button goes back unless a left
 * listener is set. Layout attributes: tbMidTitle, tbLeftText, tbRightText, tbRightImage,
 * tbRightImageVisible.
 */
public class TitleBar extends LinearLayout {
    public View barLayout;
    public TextView leftText;
    public TextView midTitle;
    public TextView rightText;
    public ImageView rightImage;
    public BannerView bannerView;
    public OnBarClickListener leftClickListener;
    public OnBarClickListener rightClickListener;

    public interface OnBarClickListener {
        void onClick();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
        barLayout = findViewById(R.id.tb_bar);
        leftText = findViewById(R.id.tb_left);
        midTitle = findViewById(R.id.tb_title);
        rightText = findViewById(R.id.tb_right_text);
        rightImage = findViewById(R.id.tb_right_image);
        bannerView = findViewById(R.id.tb_banner);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setMidTitleText(a.getString(R.styleable.TitleBar_tbMidTitle));
        String left = a.getString(R.styleable.TitleBar_tbLeftText);
        if (!TextUtils.isEmpty(left)) {
            setLeftText(left);
        }
        setRightText(a.getString(R.styleable.TitleBar_tbRightText));
        Drawable icon = a.getDrawable(R.styleable.TitleBar_tbRightImage);
        if (icon != null) {
            rightImage.setImageDrawable(icon);
        }
        setRightImageVisible(a.getBoolean(R.styleable.TitleBar_tbRightImageVisible, false));
        a.recycle();

        leftText.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        View.OnClickListener right = v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        };
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    public void setMidTitleText(String text) {
        midTitle.setText(text);
    }

    public void setMidTitleVisible(boolean visible) {
        midTitle.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * The text takes the place of the back button; the left listener still receives the clicks.
     */
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    /**
     * An empty text hides the right text.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightImageVisible(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBarLeftClickListener(OnBarClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setBarRightClickListener(OnBarClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * Opacity of the bar's background from 0 (see-through) to 1; the texts stay opaque.
     */
    public void setBackgroundAlpha(float alpha) {
        barLayout.getBackground().mutate().setAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /**
     * Loads a banner ad into the slot under the bar.
     */
    public void loadAd() {
        bannerView.loadAd();
    }
}
