package com.su.per.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.music.per.AdController;

/**
 * Container a banner ad is loaded into, through AdController and the banner placement.
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd() {
        Activity activity = getActivity();
        if (activity != null) {
            AdController.loadBanner(activity, this);
        }
    }

    /**
     * The activity the view lives in, found through the context wrappers around it.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
