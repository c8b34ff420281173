/*
 * Helpers returning arrays of the h_2 type: both the empty and the default arrays have length
 * zero, and createExtractors defers to the factory's no-argument method.
 */
package com.music.per;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorUtils {

    public static h_2[] emptyExtractors() {
        // A new zero-length array on every call.
        return new h_2[0];
    }

    public static h_2[] defaultExtractors() {
        return emptyExtractors();
    }

    /**
     * Creates the extractors of the given factory; the uri and headers are not used.
     *
     * @param factory The extractors factory.
     * @param uri The uri of the media to extract.
     * @param headers The headers associated with the request for the media.
     * @return The extractor instances.
     */
    public static h_2[] createExtractors(l factory, Uri uri, Map headers) {


        return  factory.createExtractors();
    }
}
