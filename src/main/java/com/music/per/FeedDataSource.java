package com.music.per;

import io.reactivex.rxjava3.core.Observable;

/**
 * The feed-side data source the presenters call feedDataSource. Each call takes the caller's hl
 * (language-COUNTRY), gl (network country) and the stored key and client version (arg, extra)
 * and answers the result bean itself; no handleResult step is needed.
 */
public class FeedDataSource {
    public FeedService feedService;

    public FeedDataSource(FeedService feedService) {
        this.feedService = feedService;
    }

    /**
     * Grouped results (songs, songlists, singers). The result carries the searched keyword, which
     * the result tabs search with.
     */
    public Observable<SearchResult> searchAll(String query, String hl, String gl, String arg, String extra) {
        return feedService.searchAll(query, hl, gl, arg, extra)
                .doOnNext(result -> result.setKeyword(query));
    }

    public Observable<MusicListResult> searchRegionMusic(String query, String params, String hl, String gl, String arg, String extra) {
        return feedService.searchRegionMusic(query, params, hl, gl, arg, extra);
    }

    /**
     * First page by query and params, later pages by keyword and continuation.
     */
    public Observable<MusicListResult> searchSongs(String query, String params, String keyword, String continuation,
                                                   String hl, String gl, String arg, String extra) {
        return feedService.searchSongs(query, params, keyword, continuation, hl, gl, arg, extra);
    }

    /**
     * Singers (the artist tab); paged like searchSongs.
     */
    public Observable<ArtistResult> searchArtists(String query, String params, String keyword, String continuation,
                                                String hl, String gl, String arg, String extra) {
        return feedService.searchArtists(query, params, keyword, continuation, hl, gl, arg, extra);
    }

    public Observable<SongListResult> searchSongLists(String query, String params, String keyword, String continuation,
                                                      String hl, String gl, String arg, String extra) {
        return feedService.searchSongLists(query, params, keyword, continuation, hl, gl, arg, extra);
    }

    public Observable<SuggestionResult> searchSuggestions(String query, String hl, String gl, String arg, String extra) {
        return feedService.searchSuggestions(query, hl, gl, arg, extra);
    }

    /**
     * A singer's page: cover, song, songlist and related-singer sections.
     */
    public Observable<SingerDetailData> singerDetail(String singerId, String hl, String gl, String arg, String extra) {
        return feedService.singerDetail(singerId, hl, gl, arg, extra);
    }

    /**
     * Songs of a feed songlist, a genre (id with params) or a singer's "more" list; a null
     * continuation asks for the first page.
     */
    public Observable<MusicListResult> playlistMusic(String id, String params, String continuation,
                                                     String hl, String gl, String arg, String extra) {
        return feedService.playlistMusic(id, params, continuation, hl, gl, arg, extra);
    }

    /**
     * Songlists of a section key (GenreKey key and params); a null continuation asks for the
     * first page.
     */
    public Observable<SongListResult> songListsByKey(String key, String params, String categoryId, String continuation,
                                                     String hl, String gl, String arg, String extra) {
        return feedService.songListsByKey(key, params, categoryId, continuation, hl, gl, arg, extra);
    }

    /**
     * Genres by section.
     */
    public Observable<ExploreInfo> explore(String hl, String gl, String arg, String extra) {
        return feedService.explore(hl, gl, arg, extra);
    }

    /**
     * Chart singers by section.
     */
    public Observable<ItemIndex> charts(String hl, String gl, String arg, String extra) {
        return feedService.charts(hl, gl, arg, extra);
    }
}
