package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersSupplier implements Supplier {
    public final RenderersFactory renderersFactory;

    public RenderersSupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        RenderersFactory renderersFactory = this.renderersFactory;
        ExoPlayer.Builder._lambda$new$2(renderersFactory);
        return renderersFactory;
    }
}
