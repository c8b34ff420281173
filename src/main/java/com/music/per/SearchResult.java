package com.music.per;

import java.util.List;

/**
 * Grouped result of a feed search, with the keyword searched.
 */
public class SearchResult {
    private List<SearchGroup> groups;
    private String keyword;

    public List<SearchGroup> getGroups() {
        return groups;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
