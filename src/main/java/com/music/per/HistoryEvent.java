package com.music.per;

import java.util.List;

/**
 * A page of feed songs with the token of the next page; an empty token means the last page.
 */
public class HistoryEvent {
    private List<MusicItem> items;
    private String nextToken;

    public List<MusicItem> getItems() {
        return items;
    }

    public String getNextToken() {
        return nextToken;
    }
}
