package com.music.per;

/**
 * The feed sources of ResFromConstants under the names the "my music" page uses.
 */
public class Constants {
    public static final String RES_FROM_YT = ResFromConstants.RES_FROM_YT;
    public static final String RES_FROM_YT_ALT = ResFromConstants.RES_FROM_YT_ALT;
}
