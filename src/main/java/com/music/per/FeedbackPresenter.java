/*
 * Checks the email and message from the feedback screen, sends them through the repository and
 * tells the view when sending succeeds. Certain exact email values also store preference flags
 * first.
 */
package com.music.per;

import android.text.TextUtils;

import com.supermusic.free.music.download.music.free.R;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(MusicLibrary baseRepo, FeedDataSource feedDataSource) {
        super(baseRepo, feedDataSource);
    }
    /**
     * 提交反馈
     */
    public void submitFeedback(String email, String msg) {

        // The email field doubles as a switch: exact matches write MUMA or JIEXI_TYPE, and since
        // this runs before validation, a matching value is still sent when the message is
        // non-empty.
        if (TextUtils.equals(email, view.getContext().getString(R.string.wefound_close))) {
            SpUtils.putValue(view.getContext(), "MUMA", false);
        } else if (TextUtils.equals(email, view.getContext().getString(R.string.wefound_music))) {
            SpUtils.putValue(view.getContext(), "MUMA", true);
        } else if (TextUtils.equals(email, "h5_music")) {
            SpUtils.putValue(view.getContext(), "JIEXI_TYPE", 2);
        } else if (TextUtils.equals(email, "ytcc_music")) {
            SpUtils.putValue(view.getContext(), "JIEXI_TYPE", 1);
        }
        // TextUtils.isEmpty treats null as empty, so a missing input shows its hint and stops
        // before any request.
        if (TextUtils.isEmpty(email)) {
            view.showMessage(view.getContext().getString(R.string.feedback_email_hint));
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            view.showMessage(view.getContext().getString(R.string.feedback_text_hint));
            return;
        }
        repository.sendFeedback(email, msg)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<String>(view, true) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        FeedbackPresenter.this.view.onFeedbackSuccess();//反馈成功
                    }
                });
    }
}
