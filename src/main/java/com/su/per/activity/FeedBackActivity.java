/*
 * Builds the feedback form from a view binding and passes the trimmed address and message to the
 * presenter when the submit button is tapped. The presenter reports success back through
 * onFeedbackSuccess, which shows a toast and closes the screen. Injection through appComponent
 * runs in initData, and the presenter is used directly in onSubmitClick.
 */
package com.su.per.activity;

import android.view.View;

import com.music.per.ActivityFeedbackBinding;
import com.music.per.FeedbackView;
import com.music.per.BaseMvpActivity;
import com.music.per.FeedbackPresenter;
import com.supermusic.free.music.download.music.free.R;

/**
 * Feedback screen: a contact address and a message, sent to the server by FeedbackPresenter.
 */
public class FeedBackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {
    public ActivityFeedbackBinding binding;

    @Override
    public View createContentView() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        appComponent.inject(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        // Both fields are trimmed before sending, so input that is only spaces arrives as an empty
        // string; nothing is checked on this side.
        presenter.submitFeedback(binding.emailEdit.getText().toString().trim(), binding.contentEdit.getText().toString().trim());
    }

    @Override
    public void onFeedbackSuccess() {
        showMessage(getString(R.string.feedback_success));
        // Only this success callback closes the screen, so after any other outcome the typed text
        // stays in the form.
        finish();
    }
}
