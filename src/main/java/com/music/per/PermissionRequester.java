/*
 * Turns the permission dialog's callback into an Observable. Each subscription either answers at
 * once from the current grant state or files its emitter in a shared static map under a fresh
 * request code, and the static result hook later looks that code up, emits the combined outcome
 * and completes. Because the map and counter are static, a result reaches its emitter whichever
 * instance started the request.
 */
package com.music.per;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and emits once whether all of them are granted. When something is
 * missing the system dialog is shown; the activity passes its onRequestPermissionsResult on to
 * onRequestPermissionsResult here.
 */
public class PermissionRequester {
    public static final int REQUEST_CODE_BASE = 0x7100;
    /**
     * Increments once per request that needs the dialog, so concurrent requests get distinct
     * codes: the first is 0x7100, the next 0x7101.
     */
    public static int nextRequestCode = REQUEST_CODE_BASE;
    public static final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();

    public final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // The body runs on every subscribe, so subscribing twice checks twice and may show the
        // dialog twice under two codes.
        return Observable.create(emitter -> {
            // An empty permissions array passes isGranted, so the result is true with no dialog.
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            int requestCode = nextRequestCode++;
            pending.put(requestCode, emitter);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        });
    }

    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // remove both finds and retires the emitter, so a repeated result for the same code, or
        // one for a code not filed here, is ignored.
        ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
        if (emitter == null) {
            return;
        }
        // An empty grantResults, as an interrupted request gives, counts as denied; otherwise a
        // single denied entry makes the whole answer false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
