package com.music.per;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * AppCompat activity whose streams can end with it: bindToLifecycle(), bindUntilEvent(event).
 */
public abstract class RxActivity extends RxAppCompatActivity {
}
