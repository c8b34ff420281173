package com.music.per;

/**
 * The feed sources of ResFromConstants under the names the home page uses.
 */
public class SourceConstants {
    public static final String RES_FROM_YT = ResFromConstants.RES_FROM_YT;
    public static final String RES_FROM_YT_ALT = ResFromConstants.RES_FROM_YT_ALT;
}
