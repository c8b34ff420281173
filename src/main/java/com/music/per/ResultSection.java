package com.music.per;

import java.util.List;

/**
 * A section of a result list: its key (title and "more" target), the items, and the extra value
 * the section is browsed further with. fromFeed tells sections of the feed side from those of
 * the app server.
 */
public class ResultSection<T> {
    private boolean fromFeed;
    private GenreKey genre;
    private List<T> items;
    private String extra;

    public ResultSection(boolean fromFeed) {
        this.fromFeed = fromFeed;
    }

    public GenreKey getGenre() {
        return genre;
    }

    public void setGenre(GenreKey genre) {
        this.genre = genre;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
