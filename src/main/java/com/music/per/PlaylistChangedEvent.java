package com.music.per;

/**
 * Posted when the local music scan has finished; the local song lists reload. Being a
 * DownloadEvent, it also reaches the local-music screen.
 */
public class PlaylistChangedEvent extends DownloadEvent {
}
