package com.music.per;

/**
 * A genre of the explore page: its tab title and the id and params its songs are browsed by.
 */
public class GenreItem {
    private String title;
    private String id;
    private String params;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getParams() {
        return params;
    }
}
