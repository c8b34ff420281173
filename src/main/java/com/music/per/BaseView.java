package com.music.per;

import android.content.Context;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * What a presenter may use of its screen, popup or service.
 */
public interface BaseView extends BaseCallback {
    Context getHostContext();

    Context getContext();

    <T> LifecycleTransformer<T> bindToLifecycle();

    <T> LifecycleTransformer<T> bindUntilDestroy();

    void showLoadingPopup();

    void hideLoadingPopup();

    void showMessage(String msg);

    void showToast(String msg);
}
