package com.music.per;

/**
 * The local songs changed; the local-music screen reloads.
 */
public class DownloadEvent {
}
