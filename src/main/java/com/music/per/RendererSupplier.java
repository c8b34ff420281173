package com.music.per;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RendererSupplier implements Supplier {
    public final RenderersFactory renderersFactory;

    public RendererSupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.renderersFactory;
        // Runs the builder's setRenderersFactory lambda on the factory, then returns that same
        // instance on every call.
        ExoPlayer.Builder._lambda$setRenderersFactory$16(factory);
        return factory;
    }
}
