package com.music.per;

/**
 * A BaseView that is told when its feedback was sent.
 */
public interface BaseListenerExtension extends BaseView {
    void onFeedbackSuccess();

}
