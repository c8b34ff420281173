// Stand-in for the SafeDK instrumentation class of this name (no public artifact): makes the plain call it wraps.
package com.safedk.android.internal.partials;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ButterKnifeFilesBridge {
    private ButterKnifeFilesBridge() {
    }

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        return new FileOutputStream(path);
    }
}
