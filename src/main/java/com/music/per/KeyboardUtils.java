/*
 * Soft-keyboard helpers: they hide or show the keyboard, either at once or after a delay, check
 * whether the input method is active, and watch an activity for the keyboard opening and closing.
 * addKeyboardListener registers a global-layout listener on the decor view. It compares the
 * window's visible frame with the frame of the outermost view under the decor and calls
 * KeyboardListener only when the result changes. That test also calls isKeyboardActive. The
 * registered listener is returned so the caller can remove it later.
 */
package com.music.per;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import razerdp.basepopup.BasePopupSDK;
import razerdp.util.PopupUiUtils;

public class KeyboardUtils {

    /**
     * 如果显示了键盘，请隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor's root view supplies the window token for the whole window, so the focused
        // view does not need to be found. HIDE_NOT_ALWAYS leaves a keyboard that was explicitly
        // forced open still shown.
        View view = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入法是否处于活动状态
     */
    public static boolean isKeyboardActive() {
        try {
            // The InputMethodManager comes from BasePopupSDK's application, so no Context is
            // needed. A null manager or any exception gives false.
            InputMethodManager imm = (InputMethodManager) BasePopupSDK.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.isActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(
            Activity activity,
            KeyboardListener listener) {
        // With a null activity or listener, nothing is registered and null is returned.
        if (activity == null || listener == null) {
            return null;
        }
        /*----监听软键盘的开关----*/
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // These fields live in the anonymous listener, so they persist across layout passes.
            // The three Rects are reused on every pass instead of being allocated each time.
            private int lastKeyboardHeight = 0;
            private boolean keyboardVisible = false;
            private Rect visibleFrame = new Rect();
            private Rect keyboardFrame = new Rect();
            private Rect contentFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                View contentView = decorView.findViewById(android.R.id.content);
                if (contentView == null) {
                    //此时contentview =null;
                    return;
                }

                // This walks up from the content view's parent until the next parent is the decor
                // view or is not a View, then caches that frame's bounds. If the bounds are still
                // empty because layout has not happened yet, the walk is retried on the next pass.
                if (contentFrame.isEmpty()) {
                    ViewParent rootFrame = contentView.getParent();
                    while (rootFrame.getParent() != decorView && rootFrame.getParent() instanceof View) {
                        rootFrame = rootFrame.getParent();
                    }
                    contentFrame.set(((View) rootFrame).getLeft(), ((View) rootFrame).getTop(), ((View) rootFrame).getRight(), ((View) rootFrame).getBottom());
                }

                // keyboardFrame spans from the bottom of the visible frame down to the bottom of
                // the content frame, so its height is the part hidden by the keyboard. It counts
                // as visible when that height exceeds a quarter of the content height (>> 2) and
                // isKeyboardActive is true. For example, with 2000 px of content and a visible
                // bottom at 1200, 800 > 500.
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                //和屏幕比较
                keyboardFrame.set(visibleFrame.left, visibleFrame.bottom, visibleFrame.right, contentFrame.bottom);
                //软键盘是否弹起
                boolean keyboardVisible = keyboardFrame.height() > contentFrame.height() >> 2 && isKeyboardActive();

                //状态和高度都未变化时不回调
                if (keyboardVisible == this.keyboardVisible && keyboardFrame.height() == lastKeyboardHeight) {
                    // A pass where neither the visibility nor the covered height changed produces
                    // no callback.
                    return;
                }
                // The state is updated before the callback, so a listener that triggers another
                // layout from inside the callback does not get a repeated notification.
                this.keyboardVisible = keyboardVisible;
                lastKeyboardHeight = keyboardFrame.height();
                //回调
                listener.onKeyboardChanged(keyboardFrame, keyboardVisible);
            }
        };
        // The returned listener is the same object that was registered, which the caller needs in
        // order to remove it from the decor view's ViewTreeObserver.
        PopupUiUtils.safeAddGlobalLayoutListener(decorView, onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 如果尚未打开，请显示键盘
     *
     * @param view The view to be focused.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // A view without focus first requests it, and the keyboard is then shown for whichever
        // view actually took focus. If nothing took focus, the method returns without showing
        // anything.
        if (!view.hasFocus()) {
            view.requestFocus();
            view = view.findFocus();
            if (view == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request, so a later hide with
            // HIDE_IMPLICIT_ONLY can close the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延迟delayMillis毫秒后显示键盘
     *
     * @param view        The view to be focused.
     * @param delayMillis Delay time.
     */
    public static void showKeyboardDelayed(final View view, long delayMillis) {
        if (view == null) {
            return;
        }
        // The Runnable runs on the view's UI thread after delayMillis and goes through
        // showKeyboard, with the same focus handling.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        }, delayMillis);
    }

    public static interface KeyboardListener {
        /**
         * keyboardRect is the listener's reused keyboardFrame, so its values change on the next
         * layout pass. Copy it if it must be kept.
         */
        void onKeyboardChanged(Rect keyboardRect, boolean keyboardVisible);
    }
}
