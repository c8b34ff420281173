package com.music.per;

/**
 * Where a catalogue item comes from (resFrom of singers and songlists) and the preference keys,
 * with their defaults, of the two values every feed request carries (arg, extra) for the normal
 * and for the region search.
 */
public class ResFromConstants {
    /** Item of the video site's feed. */
    public static final String RES_FROM_YT = "FROM_YOUTUBE";
    /** Item of the video site's music feed. */
    public static final String RES_FROM_YT_ALT = "FROM_YOUTUBE_MUSIC";
    public static final String YOUTUBE = RES_FROM_YT;
    public static final String YOUTUBE_MUSIC = RES_FROM_YT_ALT;

    public static final String ARG_KEY = "FEED_ARG";
    public static final String ARG_DEFAULT = "FEED_ARG_PLACEHOLDER";
    public static final String EXTRA_KEY = "FEED_EXTRA";
    public static final String EXTRA_DEFAULT = "1.0";
    public static final String REGION_ARG_KEY = "REGION_FEED_ARG";
    public static final String REGION_ARG_DEFAULT = "REGION_FEED_ARG_PLACEHOLDER";
    public static final String REGION_EXTRA_KEY = "REGION_FEED_EXTRA";
    public static final String REGION_EXTRA_DEFAULT = "1.0";
}
