package com.music.per;

import java.util.List;

/**
 * A page of feed singers with the token of the next page; an empty token means the last page.
 */
public class SingerEvent {
    private List<SingerItem> items;
    private String nextToken;

    public List<SingerItem> getItems() {
        return items;
    }

    public String getNextToken() {
        return nextToken;
    }
}
