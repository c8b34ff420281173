/*
 * Drives the search screen. Each public method builds one RxJava stream that works on an IO
 * thread, delivers on the main thread through RxUtils.ioToMain, is tied to the view's lifecycle,
 * and ends in a CallbackSubscriber that hands the result to one view method. History work runs in
 * Observable.create through small private helpers that emit one value and then complete.
 * searchMusic picks one of three backends in order: the repository when ads are enabled, a region
 * search when the network country is in the configured list, and otherwise
 * feedDataSource.searchAll. suggestionObserver is the only state kept across calls, and both
 * searchMusic and searchSuggestions dispose it so an earlier suggestion request still in flight no
 * longer reaches the view.
 */
package com.music.per;

import android.text.TextUtils;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search screen logic: history, hot keywords, suggestions, and searches against either repository
 * or feedDataSource.
 */
public class SearchPresenter extends BasePresenter<SearchResultView> {
    /**
     * Subscriber of the latest suggestion request, kept so the next searchSuggestions or
     * searchMusic call can dispose it; it stays null until a request passes the checks in
     * searchSuggestions.
     */
    public CallbackSubscriber<SuggestionResult> suggestionObserver;

    public SearchPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Calls repository.addHistory with the keyword and emits the list that call returns, then
     * completes; an exception thrown here reaches the subscriber as onError, because
     * Observable.create routes it there.
     */
    private void queryHistory(String keyword, ObservableEmitter<List<HistoryEntity>> emitter) throws Throwable {
        List<HistoryEntity> entities = repository.addHistory(keyword);
        emitter.onNext(entities);
        emitter.onComplete();
    }

    /**
     * The emitted string is only a completion signal; clearHistory's subscriber ignores its value
     * and just empties the shown history.
     */
    private void deleteAllHistory(ObservableEmitter<String> emitter) throws Throwable {
        repository.clearHistory();
        emitter.onNext("su");
        emitter.onComplete();
    }

    /**
     * Emits the full stored history once and completes, with no keyword added first.
     */
    private void queryAllHistory(ObservableEmitter<List<HistoryEntity>> emitter) throws Throwable {
        List<HistoryEntity> entities = (repository.getHistory());
        emitter.onNext(entities);
        emitter.onComplete();
    }

    private void saveHistory(HistoryEntity item, ObservableEmitter<String> emitter) throws Throwable {
        repository.deleteHistory(item);
        emitter.onNext("su");
        emitter.onComplete();
    }

    /**
     * Runs saveHistory on an IO thread; the subscriber adds nothing to CallbackSubscriber's own
     * onNext, so no view method is called afterwards.
     */
    public void addHistory(HistoryEntity item) {
        Observable.<String>create(emitter ->
                        saveHistory(item, emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<String>(view) {
                    @Override
                    public void onNext(String entity) {
                        super.onNext(entity);
                    }
                });
    }

    public void searchMusic(String keyword) {
        // Cancels a pending suggestion request so its late reply no longer reaches
        // view.showKeywords once a search has started.
        if (this.suggestionObserver != null && !suggestionObserver.isDisposed()) {
            this.suggestionObserver.dispose();
        }
        // Only a non-empty keyword is recorded in history; loadHistory also checks this itself, so
        // the guard here just skips the call.
        if (!TextUtils.isEmpty(keyword)) {
            loadHistory(keyword);
        }
        // First branch: with ads enabled the repository search is used, and the method returns
        // before the region and searchAll paths are considered.
        if(BaseApp.getInstance().isAdEnabled()){
            repository.searchResult(keyword)
                    .compose(RxUtils.ioToMain())
                    .compose(RxUtils.handleResult())
                    .compose(view.bindToLifecycle())
                    .subscribe(new CallbackSubscriber<SearchResultBean>(view, true) {
                        @Override
                        public void onNext(SearchResultBean searchResultBean) {
                            super.onNext(searchResultBean);
                            // The keyword is set on the result before the view receives it, so the
                            // view gets the query together with the results.
                            searchResultBean.setKeyword(keyword);
                            view.showSearchResult(searchResultBean);
                        }
                    });
            return;
        }

        // Comma-separated country codes that select the region search; an empty or null config
        // falls back to the single code KR.
        String cunt = BaseApp.getInstance().getAppConfig().getSearchCountries();
        if(TextUtils.isEmpty(cunt)){
            cunt = "KR";
        }
        // For example, "KR,JP" splits to [KR, JP], and a network country of JP then takes the
        // region path; the match is exact and case-sensitive, since List.contains uses
        // String.equals.
        List<String> list = Arrays.asList(cunt.split(","));
        if(list.contains(BaseApp.getInstance().getNetworkCountry()))
        {


            // The locale argument is the language, a hyphen and the upper-cased country, so en and
            // us give en-US; the last two arguments come from SpUtils under the region-specific
            // keys and defaults, not the ARG_KEY and EXTRA_KEY pair used by the other feed calls.
            feedDataSource.searchRegionMusic(keyword,null,BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(), BaseApp.getInstance().getNetworkCountry(),
                    SpUtils.getString(BaseApp.getInstance(),ResFromConstants.REGION_ARG_KEY, ResFromConstants.REGION_ARG_DEFAULT),SpUtils.getString(BaseApp.getInstance(),ResFromConstants.REGION_EXTRA_KEY, ResFromConstants.REGION_EXTRA_DEFAULT) )
                    .compose(RxUtils.ioToMain())
                    .compose(view.bindToLifecycle())
                    .subscribe(new CallbackSubscriber<MusicListResult>(view, !TextUtils.isEmpty(keyword)) {
                        @Override
                        public void onNext(MusicListResult result) {
                            super.onNext(result);
                            // Copies each MusicItem field by field into a new MusicEntity, so
                            // showMusics gets the same element type that loadMusic's repository
                            // path delivers.
                            List<MusicEntity> musicEntitys = new ArrayList<>();
                            List<MusicItem> musics = result.getItems();
                            for (MusicItem music: musics ) {
                                MusicEntity entity = new MusicEntity();
                                entity.setId(music.getId());
                                entity.setTitle(music.getTitle());
                                entity.setAuthor(music.getAuthor());
                                entity.setIs_mv(music.getIsMv());
                                entity.setTime(music.getTime());
                                entity.setPic(music.getPic());
                                musicEntitys.add(entity);
                            }
                            view.showMusics(musicEntitys);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // After CallbackSubscriber's own error handling, the view is still
                            // given an empty song list from this path.
                            view.showMusics(new ArrayList<>());
                        }
                    });
            return;
        }

        // Fallback when ads are off and the network country is not listed: one grouped search
        // whose whole result goes to showSearchResultGroups.
        feedDataSource.searchAll(keyword, BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(),BaseApp.getInstance().getNetworkCountry(),SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),
                SpUtils.getString(BaseApp.getInstance(),ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<SearchResult>(view, !TextUtils.isEmpty(keyword)) {
                    @Override
                    public void onNext(SearchResult searchResult) {
                        super.onNext(searchResult);
                        view.showSearchResultGroups(searchResult);
                    }
                });
    }

    /**
     * The first page comes from repository.searchMusic. Only when loadMore is true do params,
     * keyword and continuation go to feedDataSource.
     */
    public void loadMusic(String query,String params,String keyword, String continuation,boolean loadMore) {
        // First page from the repository; like every repository stream here it passes through
        // RxUtils.handleResult, which the feedDataSource streams do not use.
        if(!loadMore){
            repository.searchMusic(query)
                    .compose(RxUtils.ioToMain())
                    .compose(RxUtils.handleResult())
                    .compose(view.bindToLifecycle())
                    .subscribe(new CallbackSubscriber<List<MusicEntity>>(view, true) {
                        @Override
                        public void onNext(List<MusicEntity> searchResultBean) {
                            super.onNext(searchResultBean);
                            view.showMusics(searchResultBean);
                        }
                    });
            return;
        }

        // Further pages pass continuation along; the flag given to CallbackSubscriber is true only
        // when continuation is empty, and results go to showMoreMusics rather than showMusics.
        feedDataSource.searchSongs(query,params,keyword,continuation, BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(),BaseApp.getInstance().getNetworkCountry(),
                SpUtils.getString(BaseApp.getInstance(),ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),SpUtils.getString(BaseApp.getInstance(),ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT) )
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<MusicListResult>(view, TextUtils.isEmpty(continuation)) {
                    @Override
                    public void onNext(MusicListResult searchResultBean) {
                        super.onNext(searchResultBean);
                        view.showMoreMusics(searchResultBean);
                    }
                });
    }

    /**
     * Always a remote call. The CallbackSubscriber flag is true only when continuation is empty.
     */
    public void loadSingers(String query,String params,String keyword, String continuation) {
        // Unlike loadMusic and loadSongLists there is no repository first page and no handleResult
        // step; every page, first or later, goes to showSingers.
        feedDataSource.searchArtists(query,params,keyword,continuation, BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(),BaseApp.getInstance().getNetworkCountry(),
                SpUtils.getString(BaseApp.getInstance(),ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),SpUtils.getString(BaseApp.getInstance(),ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT) )
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<ArtistResult>(view, TextUtils.isEmpty(continuation)) {
                    @Override
                    public void onNext(ArtistResult searchResultBean) {
                        super.onNext(searchResultBean);
                        view.showSingers(searchResultBean);
                    }
                });
    }

    /**
     * Same split as loadMusic: the first page comes from the repository, and further pages use
     * feedDataSource with continuation.
     */
    public void loadSongLists(String query, String params, String keyword, String continuation,boolean loadMore) {
        if(!loadMore){
            repository.searchSongLists(query)
                    .compose(RxUtils.ioToMain())
                    .compose(RxUtils.handleResult())
                    .compose(view.bindToLifecycle())
                    .subscribe(new CallbackSubscriber<List<SongListEntity>>(view, true) {
                        @Override
                        public void onNext(List<SongListEntity> searchResultBean) {
                            super.onNext(searchResultBean);
                            view.showSongLists(searchResultBean);
                        }
                    });
            return;
        }

        // Later pages go to showSongListResult, a different view method from the first page's
        // showSongLists, because the result type differs.
        feedDataSource.searchSongLists(query,params,keyword,continuation, BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(),BaseApp.getInstance().getNetworkCountry(),
                SpUtils.getString(BaseApp.getInstance(),ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),SpUtils.getString(BaseApp.getInstance(),ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT) )
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<SongListResult>(view, TextUtils.isEmpty(continuation)) {
                    @Override
                    public void onNext(SongListResult searchResultBean) {
                        super.onNext(searchResultBean);
                        view.showSongListResult(searchResultBean);
                    }
                });
    }

    public void loadHistory(String keyword) {
        // Null and empty keywords are both skipped, since TextUtils.isEmpty is true for either.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        Observable.<List<HistoryEntity>>create(emitter ->
                        queryHistory(keyword, emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<HistoryEntity>>(view) {
                    @Override
                    public void onNext(List<HistoryEntity> historyEntities) {
                        super.onNext(historyEntities);
                        view.showHistory(historyEntities);
                    }
                });

    }

    /**
     * The shown history is emptied only in onNext after the delete has run, so on failure
     * showHistory is not called from here.
     */
    public void clearHistory() {
        Observable.<String>create(emitter ->
                        deleteAllHistory(emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<String>(view) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        view.showHistory(new ArrayList<>());
                    }
                });
    }

    /**
     * Loads the whole stored history; unlike loadHistory it records no keyword first.
     */
    public void loadAllHistory() {
        Observable.<List<HistoryEntity>>create(emitter ->
                        queryAllHistory(emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<HistoryEntity>>(view) {
                    @Override
                    public void onNext(List<HistoryEntity> historyEntities) {
                        super.onNext(historyEntities);
                        view.showHistory(historyEntities);
                    }
                });

    }

    /**
     * Hot keywords share view.showKeywords with suggestions, so whichever result arrives last
     * replaces the list shown.
     */
    public void loadHotKeywords() {
        repository.fetchHotWords()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<String>>(view) {
                    @Override
                    public void onNext(List<String> searchResultBean) {
                        super.onNext(searchResultBean);
                        view.showKeywords(searchResultBean);
                    }
                });
    }

    public void loadHotSongLists() {
        // Fetches with the fixed argument 1; this presenter requests no other value.
        repository.fetchHotSongLists(1)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> searchResultBean) {
                        super.onNext(searchResultBean);
                        view.showHotSongLists(searchResultBean);
                    }
                });
    }

    public void searchSuggestions(String keyword) {
        // Any earlier suggestion request is cancelled first, even when this call goes on to clear
        // the list, so an old reply cannot refill it.
        if (suggestionObserver != null && !suggestionObserver.isDisposed()) {
            this.suggestionObserver.dispose();
        }
        // An empty keyword clears the shown suggestions without a network call.
        if (TextUtils.isEmpty(keyword)) {
            view.showKeywords(new ArrayList<>());
            return;
        }
        // Remote suggestions are requested only when the configured suggestion mode equals 2; any
        // other mode just clears the list.
        if (BaseApp.getInstance().getAppConfig().getSuggestionMode() != 2) {
            view.showKeywords(new ArrayList<>());
            return;
        }
        // The new subscriber is stored before subscribing, so a later call can dispose it even
        // while this request is still running.
        this.suggestionObserver = new CallbackSubscriber<SuggestionResult>(view) {
            @Override
            public void onNext(SuggestionResult url) {
                super.onNext(url);
                view.showKeywords(url.getSuggestions());
                AppLog.debug("jieguo==========="+keyword);
            }
        };
        feedDataSource.searchSuggestions(keyword, BaseApp.getInstance().getLanguage()+"-"+BaseApp.getInstance().getCountry().toUpperCase(),BaseApp.getInstance().getNetworkCountry(),SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),
                SpUtils.getString(BaseApp.getInstance(),ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(suggestionObserver);
    }
}
