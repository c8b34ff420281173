/*
 * Declares the Retrofit GET calls of the feed side, each wrapped one to one by a FeedDataSource
 * method that passes its arguments straight through. Each call returns an RxJava Observable that
 * emits the result bean for one request. The paged calls take a continuation from an earlier page,
 * and later search pages pair it with the keyword the grouped search returned. The interface holds
 * no state; calls may come in any order, except that a later page needs the token of the page
 * before it.
 */
package com.music.per;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The feed side (the video-site catalogue). Every request carries the header urlType: feed, which
 * the client turns into the feed host (AppModule), and answers the bean itself, without the app
 * server's envelope. Common query values: hl (language-COUNTRY), gl (network country), key and
 * version (the stored feed key and client version); null values are left out.
 */
public interface FeedService {

    /**
     * FeedDataSource copies query into the result as its keyword, and the song, artist and
     * songlist tabs later page with that keyword.
     */
    @Headers("urlType: feed")
    @GET("feed/search")
    Observable<SearchResult> searchAll(@Query("query") String query, @Query("hl") String hl, @Query("gl") String gl,
                                       @Query("key") String key, @Query("version") String version);

    /**
     * Takes no keyword or continuation, so each query gives a single list with no further pages.
     */
    @Headers("urlType: feed")
    @GET("feed/searchRegion")
    Observable<MusicListResult> searchRegionMusic(@Query("query") String query, @Query("params") String params,
                                                  @Query("hl") String hl, @Query("gl") String gl,
                                                  @Query("key") String key, @Query("version") String version);

    /**
     * The first page sends query and params with a null continuation; later pages send keyword and
     * continuation, so the unused pair drops out of the URL.
     */
    @Headers("urlType: feed")
    @GET("feed/searchSongs")
    Observable<MusicListResult> searchSongs(@Query("query") String query, @Query("params") String params,
                                            @Query("keyword") String keyword, @Query("continuation") String continuation,
                                            @Query("hl") String hl, @Query("gl") String gl,
                                            @Query("key") String key, @Query("version") String version);

    /**
     * Pages the same way as searchSongs; an ArtistResult is a SingerSearchResult.
     */
    @Headers("urlType: feed")
    @GET("feed/searchArtists")
    Observable<ArtistResult> searchArtists(@Query("query") String query, @Query("params") String params,
                                         @Query("keyword") String keyword, @Query("continuation") String continuation,
                                         @Query("hl") String hl, @Query("gl") String gl,
                                         @Query("key") String key, @Query("version") String version);

    /**
     * Pages the same way as searchSongs, returning songlists instead of songs.
     */
    @Headers("urlType: feed")
    @GET("feed/searchSongLists")
    Observable<SongListResult> searchSongLists(@Query("query") String query, @Query("params") String params,
                                               @Query("keyword") String keyword, @Query("continuation") String continuation,
                                               @Query("hl") String hl, @Query("gl") String gl,
                                               @Query("key") String key, @Query("version") String version);

    @Headers("urlType: feed")
    @GET("feed/suggestions")
    Observable<SuggestionResult> searchSuggestions(@Query("query") String query, @Query("hl") String hl, @Query("gl") String gl,
                                                   @Query("key") String key, @Query("version") String version);

    /**
     * The singer id goes out under the query name id, the same name playlistMusic uses.
     */
    @Headers("urlType: feed")
    @GET("feed/artist")
    Observable<SingerDetailData> singerDetail(@Query("id") String singerId, @Query("hl") String hl, @Query("gl") String gl,
                                              @Query("key") String key, @Query("version") String version);

    /**
     * One path serves feed songlists, genres and a singer's more list, told apart only by id and
     * params.
     */
    @Headers("urlType: feed")
    @GET("feed/playlist")
    Observable<MusicListResult> playlistMusic(@Query("id") String id, @Query("params") String params,
                                              @Query("continuation") String continuation,
                                              @Query("hl") String hl, @Query("gl") String gl,
                                              @Query("key") String key, @Query("version") String version);

    /**
     * FeedDataSource.songListsByKey passes its key argument here as browseId.
     */
    @Headers("urlType: feed")
    @GET("feed/songLists")
    Observable<SongListResult> songListsByKey(@Query("browseId") String browseId, @Query("params") String params,
                                              @Query("categoryId") String categoryId, @Query("continuation") String continuation,
                                              @Query("hl") String hl, @Query("gl") String gl,
                                              @Query("key") String key, @Query("version") String version);

    /**
     * Takes only the common values; ExploreInfo keeps the sections in server order.
     */
    @Headers("urlType: feed")
    @GET("feed/explore")
    Observable<ExploreInfo> explore(@Query("hl") String hl, @Query("gl") String gl,
                                    @Query("key") String key, @Query("version") String version);

    /**
     * Takes only the common values and answers chart singers grouped by section in an ItemIndex.
     */
    @Headers("urlType: feed")
    @GET("feed/charts")
    Observable<ItemIndex> charts(@Query("hl") String hl, @Query("gl") String gl,
                                 @Query("key") String key, @Query("version") String version);
}
