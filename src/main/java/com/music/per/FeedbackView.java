package com.music.per;

/**
 * A BaseView that is told when its feedback was sent.
 */
public interface FeedbackView extends BaseView {
    void onFeedbackSuccess();

}
