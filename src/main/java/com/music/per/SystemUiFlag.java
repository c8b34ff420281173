/*
 * Values that name which system bars to hide, both bars at once, or showing them again.
 */
package com.music.per;

public enum SystemUiFlag {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
