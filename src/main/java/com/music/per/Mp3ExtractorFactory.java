package com.music.per;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

public final class Mp3ExtractorFactory implements ExtractorsFactory {

    public final static Mp3ExtractorFactory INSTANCE = new Mp3ExtractorFactory();

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp3Extractor._lambda$static$0();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactoryHelper.createExtractors(this, uri, map);
    }
}
