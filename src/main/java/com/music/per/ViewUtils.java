/*
 * Static helpers for views: an empty-drawable test, animation durations with a fallback, resource
 * strings, activity liveness, finding the Activity behind a Context, and detaching a view.
 * getString and the getActivity fallback read from BasePopupSDK, so they depend on it being set
 * up.
 */
package com.music.per;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import androidx.annotation.StringRes;

import razerdp.basepopup.BasePopupSDK;

public class ViewUtils {
    public static boolean isEmptyDrawable(Drawable drawable) {
        if (drawable == null) {
            return true;
        }
        // Null, or a ColorDrawable of color 0 (fully transparent), counts as empty; any other
        // drawable does not.
        return drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == 0;
    }

    public static long getDuration(Animation anim, long defaultValue) {
        if (anim == null) {
            return defaultValue;
        }
        long duration = anim.getDuration();
        if (duration < 0) {
            duration = defaultValue;
        }
        return duration;
    }

    public static long getDuration(Animator animator, long defaultValue) {
        if (animator == null) {
            return defaultValue;
        }

        long duration;
        if (animator instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) animator;
            duration = animatorSet.getDuration();
            // A set with no duration of its own reports a negative value, and the longest child is
            // used instead. For example, children of 200 and 300 ms give 300; if all are negative,
            // defaultValue applies.
            if (duration < 0) {
                for (Animator animatorIt : animatorSet.getChildAnimations()) {
                    duration = Math.max(duration, animatorIt.getDuration());
                }
            }
        } else {
            duration = animator.getDuration();
        }

        if (duration < 0) {
            duration = defaultValue;
        }
        return duration;
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        // Id 0 gives null, while a failed lookup or format gives an empty string, so callers can
        // tell the two apart.
        if (resId == 0) {
            return null;
        }
        try {
            return BasePopupSDK.getApplication().getResources().getString(resId, formatArgs);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(activity.isFinishing() || activity.isDestroyed());
        }
        return !activity.isFinishing();
    }

    public static Activity getActivity(Context context) {
        return getActivity(context, true);
    }

    public static Activity getActivity(Context context, boolean isMainActivity) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Unwraps getBaseContext at most 21 times, checking 22 contexts; for example, a theme
        // wrapper around an Activity resolves on the second check.
        int i = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (i > 20) {
                break;
            }

            context = ((ContextWrapper) context).getBaseContext();
            ++i;
        }
        // When nothing is found, the one-argument overload falls back to BasePopupSDK's top
        // activity; passing false returns null instead.
        if (isMainActivity) {
            return BasePopupSDK.getInstance().getTopActivity();
        }
        return null;
    }

    public static View removeFromParent(View view) {
        if (view == null) {
            return view;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove the view; the same view, or null, is returned for
        // chaining.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
