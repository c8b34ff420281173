package com.music.per;

/**
 * The discover data (find info, explore, charts) was fetched anew; the home screens reload.
 */
public class FindRefreshEvent {
}
