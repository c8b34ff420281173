package com.music.per;

import java.util.List;

/**
 * A page of feed songlists with the token of the next page; an empty token means the last page.
 */
public class SongListSearchResult {
    private List<SongListItem> items;
    private String nextToken;

    public List<SongListItem> getItems() {
        return items;
    }

    public String getNextToken() {
        return nextToken;
    }
}
