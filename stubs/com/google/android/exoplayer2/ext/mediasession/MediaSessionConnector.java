// Small working replacement for ExoPlayer's MediaSessionConnector (not served by any registry): routes session transport controls and media buttons to a Player and mirrors the player's state and metadata into the session.
package com.google.android.exoplayer2.ext.mediasession;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Objects;

/**
 * The constructor installs this connector's callback on the session, replacing any callback set
 * before. setPlayer attaches a listener; after every batch of player events the session's
 * playback state is rebuilt and the metadata provider is asked for fresh metadata, which is only
 * pushed to the session when sameAs says it differs from the last pushed value.
 */
public final class MediaSessionConnector {

    /** Gets the first look at media button intents; returning true consumes the event. */
    public interface MediaButtonEventHandler {
        boolean onMediaButtonEvent(Player player, Intent mediaButtonEvent);
    }

    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);

        /** Compares every key; bitmaps by content, other values by equals. */
        default boolean sameAs(MediaMetadataCompat oldMetadata, MediaMetadataCompat newMetadata) {
            if (oldMetadata == newMetadata) {
                return true;
            }
            if (oldMetadata == null || newMetadata == null) {
                return false;
            }
            Bundle oldBundle = oldMetadata.getBundle();
            Bundle newBundle = newMetadata.getBundle();
            if (!oldBundle.keySet().equals(newBundle.keySet())) {
                return false;
            }
            for (String key : oldBundle.keySet()) {
                Object oldValue = oldBundle.get(key);
                Object newValue = newBundle.get(key);
                if (oldValue instanceof Bitmap && newValue instanceof Bitmap) {
                    if (!((Bitmap) oldValue).sameAs((Bitmap) newValue)) {
                        return false;
                    }
                } else if (!Objects.equals(oldValue, newValue)) {
                    return false;
                }
            }
            return true;
        }
    }

    public final MediaSessionCompat mediaSession;
    private Player player;
    private MediaButtonEventHandler mediaButtonEventHandler;
    private MediaMetadataProvider mediaMetadataProvider;
    private MediaMetadataCompat lastMetadata;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            invalidate();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback());
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        invalidate();
    }

    public void setMediaButtonEventHandler(MediaButtonEventHandler mediaButtonEventHandler) {
        this.mediaButtonEventHandler = mediaButtonEventHandler;
    }

    public void setMediaMetadataProvider(MediaMetadataProvider mediaMetadataProvider) {
        this.mediaMetadataProvider = mediaMetadataProvider;
        lastMetadata = null;
        invalidate();
    }

    private void invalidate() {
        updatePlaybackState();
        updateMetadata();
    }

    private void updatePlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setState(PlaybackStateCompat.STATE_NONE, 0L, 0f, SystemClock.elapsedRealtime());
            mediaSession.setPlaybackState(builder.build());
            return;
        }
        // Skip-to-previous is always offered, and skip-to-next whenever the player has a next
        // item; ExoPlayer's connector offers skip actions only through a QueueNavigator, which
        // this stub does not have.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if (player.isCurrentWindowSeekable()) {
            actions |= PlaybackStateCompat.ACTION_SEEK_TO;
        }
        if (player.hasNext()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        int state = sessionState(player);
        ExoPlaybackException error = player.getPlayerError();
        if (error != null) {
            state = PlaybackStateCompat.STATE_ERROR;
            // The player's own error message is always published here; ExoPlayer's connector sets
            // an error message only when an ErrorMessageProvider is set.
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error.getMessage());
        }
        builder.setActions(actions)
                .setBufferedPosition(player.getBufferedPosition())
                .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private void updateMetadata() {
        if (mediaMetadataProvider == null) {
            return;
        }
        MediaMetadataCompat metadata = player != null ? mediaMetadataProvider.getMetadata(player) : null;
        if (mediaMetadataProvider.sameAs(lastMetadata, metadata)) {
            return;
        }
        lastMetadata = metadata;
        mediaSession.setMetadata(metadata);
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            if (player != null && mediaButtonEventHandler != null
                    && mediaButtonEventHandler.onMediaButtonEvent(player, mediaButtonEvent)) {
                return true;
            }
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPlay() {
            if (player == null) {
                return;
            }
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekToDefaultPosition();
            }
            player.play();
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        @Override
        public void onSkipToNext() {
            if (player != null && player.hasNext()) {
                player.next();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (player == null) {
                return;
            }
            // Skips act on the player directly, with a seek to 0 when there is no previous item;
            // ExoPlayer's connector hands skips to its QueueNavigator and ignores them when none
            // is set.
            if (player.hasPrevious()) {
                player.previous();
            } else {
                player.seekTo(0L);
            }
        }
    }
}
