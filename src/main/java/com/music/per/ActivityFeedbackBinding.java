/*
 * Holds typed references to the views of layout activity_feedback: two text fields and a submit
 * view on a LinearLayout root. inflate creates the layout and calls bind. bind needs all three
 * children and checks email, then content, then submit. It throws a NullPointerException naming
 * the first one it fails to find.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.supermusic.free.music.download.music.free.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final EditText contentEdit;
    /**
     * submitButton is typed TextView, so the layout may use a TextView or any subclass of it, such
     * as a Button.
     */
    @NonNull
    public final TextView submitButton;

    public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEdit, @NonNull EditText contentEdit, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.emailEdit = emailEdit;
        this.contentEdit = contentEdit;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        int id = R.id.feedback_email;
        EditText emailEdit = view.findViewById(R.id.feedback_email);
        if (emailEdit != null) {
            id = R.id.feedback_content;
            EditText contentEdit = view.findViewById(R.id.feedback_content);
            if (contentEdit != null) {
                id = R.id.feedback_submit;
                TextView submitButton = view.findViewById(R.id.feedback_submit);
                if (submitButton != null) {
                    // The root itself is cast rather than looked up, so a layout whose top element
                    // is not a LinearLayout fails here with ClassCastException.
                    return new ActivityFeedbackBinding((LinearLayout) view, emailEdit, contentEdit, submitButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, so attributes
        // such as its XML width and height are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
