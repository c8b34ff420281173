package com.music.per;

/**
 * A presenter talks to its view between attachView and detachView.
 */
public interface PopupPresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
