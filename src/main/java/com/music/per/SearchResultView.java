package com.music.per;

import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * Results of SearchPresenter, one callback per kind of payload. SearchActivity and
 * SearchResultFragment both implement it; each fills in the callbacks it shows.
 */
public interface SearchResultView extends BaseView {

    /** Result of the app server search: tracks and song lists. */
    void showSearchResult(SearchResultBean result);

    /** Suggestions or hot keywords. */
    void showKeywords(List<String> keywords);

    void showHistory(List<HistoryEntity> historyList);

    /** First page of tracks, or the region search. */
    void showMusics(List<MusicEntity> musics);

    /** A later page of tracks, with the token of the next one. */
    void showMoreMusics(MusicListResult result);

    /** Grouped result of the search over every category. */
    void showSearchResultGroups(SearchResult result);

    /** A page of artists, with the token of the next one. */
    void showSingers(ArtistResult result);

    /** A later page of song lists, with the token of the next one. */
    void showSongListResult(SongListResult result);

    /** First page of song lists. */
    void showSongLists(List<SongListEntity> songLists);

    void showHotSongLists(List<SongListEntity> songLists);

}
