package com.music.per;

/**
 * The search history changed.
 */
public class HistoryChangedEvent {
}
