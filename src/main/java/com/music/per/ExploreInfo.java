package com.music.per;

import java.util.List;
import java.util.Map;

/**
 * Genres of the feed's explore page by section, in the order the server sends them (JSON: an
 * array of [GenreKey, [GenreItem...]] pairs).
 */
public class ExploreInfo {
    private Map<GenreKey, List<GenreItem>> genres;

    public Map<GenreKey, List<GenreItem>> getGenres() {
        return genres;
    }
}
