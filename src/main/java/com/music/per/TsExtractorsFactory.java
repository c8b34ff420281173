package com.music.per;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.List;
import java.util.Map;

/**
 * ExtractorsFactory that creates a single TsExtractor.
 */
public final class TsExtractorsFactory implements ExtractorsFactory {

    public static final TsExtractorsFactory INSTANCE = new TsExtractorsFactory();

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // The URI and header overload delegates to ExtractorsFactoryDefaults, passing this
        // factory.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public Extractor[] createExtractors() {
        // Returns a new TsExtractor on every call, since each extractor holds one stream's state.
        return new Extractor[] {new TsExtractor() };
    }
}
