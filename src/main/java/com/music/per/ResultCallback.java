/*
 * Carries an asynchronous outcome: a result string on success, or a message on error.
 */
package com.music.per;

public interface ResultCallback {

        void onSuccess(String resultStr);

        void onError(String msg);
}
