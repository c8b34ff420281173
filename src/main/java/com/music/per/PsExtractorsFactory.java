/*
 * Singleton ExtractorsFactory that yields the extractors supplied by PsExtractor's static lambda;
 * the Uri-and-headers form is routed through ExtractorFactoryHelper with this factory.
 */
package com.music.per;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory {

    /**
     * The class holds no state, so one shared object serves every caller.
     */
    public static final PsExtractorsFactory INSTANCE = new PsExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return PsExtractor._lambda$static$0();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        return ExtractorFactoryHelper.createExtractors(this, uri, headers);
    }
}
