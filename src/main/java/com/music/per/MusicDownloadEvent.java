package com.music.per;

/**
 * A download finished or downloaded songs were deleted; download lists reload.
 */
public class MusicDownloadEvent {
}
