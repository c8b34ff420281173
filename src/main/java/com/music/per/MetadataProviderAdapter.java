/*
 * Bridges MediaSessionConnector to MusicPlaybackService: each metadata request for the connector's
 * player is answered by the service's getMediaMetadata, with no caching here.
 */
package com.music.per;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

/**
 * Lets MediaSessionConnector obtain metadata from MusicPlaybackService for the current player.
 * Change detection is left to the default MediaMetadataProvider.sameAs.
 */
public final class MetadataProviderAdapter implements MediaSessionConnector.MediaMetadataProvider {
    /**
     * The service that builds the metadata; it is fixed at construction and consulted on every
     * call.
     */
    public final MusicPlaybackService source;

    public MetadataProviderAdapter(MusicPlaybackService source) {
        this.source = source;
    }

    @Override
    public final MediaMetadataCompat getMetadata(Player player) {
        // The player is passed through unchanged, so the service decides what to describe.
        return this.source.getMediaMetadata(player);
    }

    @Override
    public boolean sameAs(MediaMetadataCompat mediaMetadataCompat, MediaMetadataCompat mediaMetadataCompat2) {
        return MediaSessionConnector.MediaMetadataProvider.super.sameAs(mediaMetadataCompat, mediaMetadataCompat2);
    }
}
