/*
 * Runs a search screen where typing in the input asks the presenter for keyword suggestions, and
 * submitting a keyword asks it for results that come back through the SearchResultView callbacks.
 * A search can be submitted from the keyboard's search action, a suggestion tap, the search icon
 * or a keyword passed in the launching intent, and every one of these goes through doSearch.
 * Result callbacks rebuild the shared tabs and fragments lists that back the pager adapter,
 * reusing the same tab and fragment instances on every search, and each page loads its data only
 * when it is selected. initView creates the adapters, tabs and fragments that the listener and
 * result methods use, so it must run before any of them. The EventBus registration made in
 * initView is undone in onDestroy, and playback status events mark the playing track in the song
 * list.
 */
package com.su.per.activity;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.per.SearchPresenter;
import com.su.per.activity.fragment.SearchResultFragment;
import com.su.per.activity.popup.EditPopup;
import com.su.per.activity.popup.PlayPopup;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.HistoryEntity;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerUtil;
import com.su.per.bean.greendao.SongListEntity;
import com.music.per.SearchResultView;
import com.music.per.BaseMvpActivity;
import com.music.per.PlaybackStatusEvent;
import com.music.per.ActivitySearchBinding;
import com.music.per.MusicItem;
import com.su.per.base.BaseFragment;
import com.music.per.DeviceUtils;
import com.music.per.SearchResult;
import com.music.per.SearchGroup;
import com.music.per.HistoryEvent;
import com.music.per.SingerSearchResult;
import com.music.per.SingerEvent;
import com.su.per.madapter.MusicListAdapter;
import com.su.per.madapter.StringAdapter;
import com.music.per.SingerItem;
import com.music.per.SongListItem;
import com.music.per.GenreKey;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.music.per.MainPagerAdapter;
import com.music.per.AdController;
import com.music.per.TabEntity;
import com.music.per.SearchResultBean;
import com.music.per.MusicListResult;
import com.music.per.ArtistResult;
import com.music.per.SongListResult;
import com.music.per.ResultSection;
import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchResultView {
    public ActivitySearchBinding binding;
    /**
     * Backs the suggestion list shown in resultList; its items are replaced wholesale by
     * showKeywords.
     */
    public StringAdapter suggestionAdapter;
    /**
     * Backs songList; filled by showMusics, read by position on item clicks and highlighted by
     * playback events.
     */
    public MusicListAdapter musicAdapter;
    /**
     * Shared with pagerAdapter, which receives this same list in initView. Entry i must match tabs
     * entry i, because the result methods append both in step and onPageSelected and
     * scrollToCategory read pages by index.
     */
    public  List<BaseFragment> fragments=new ArrayList<>();
    /**
     * Tab entries for the tab layout, rebuilt in step with fragments on every result.
     */
    public  ArrayList<CustomTabEntity> tabs=new ArrayList<>();
    public   MainPagerAdapter pagerAdapter;
    public EditPopup editPopup;
    public PlayPopup playPopup;
    /**
     * Set true when doSearch starts a search and cleared when the input gains focus again.
     */
    public boolean searchPending;
    /**
     * The "all" page and the five category pages are created once and reused across searches. Only
     * their data is replaced by the result methods.
     */
    public SearchResultFragment allResultFragment;
    public SearchResultFragment secondCategoryFragment;
    public SearchResultFragment firstCategoryFragment;
    public SearchResultFragment thirdCategoryFragment;
    public SearchResultFragment fourthCategoryFragment;
    public SearchResultFragment fifthCategoryFragment;
    /**
     * The tab titled for the "all" page. The five category tabs are retitled each time a result
     * adds them.
     */
    public TabEntity allTab;
    public TabEntity fifthCategoryTab;
    public TabEntity secondCategoryTab;
    public TabEntity thirdCategoryTab;
    public TabEntity fourthCategoryTab;
    public TabEntity firstCategoryTab;
    /**
     * Holds the src argument of the latest doSearch call, not the searched text; every caller
     * shown passes null.
     */
    public  String keyword;
    /**
     * Losing focus dismisses the soft keyboard, and any exception from the input method service is
     * swallowed. Gaining focus clears searchPending and asks for suggestions for the current text,
     * so the suggestion list returns when the user taps back into the field.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.getRoot(), InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ignored) {

            }
        } else {
            searchPending = false;
            // The presenter and the editable text are both checked, so focus events that arrive
            // before either is ready do nothing.
            if (presenter != null && binding.searchInput.getText() != null) {
                presenter.searchSuggestions(binding.searchInput.getText().toString());
            }

        }
    }
    /**
     * Handles only the keyboard's search action. Returning false for other actions, and for empty
     * text, leaves the event to the default handling. An empty keyword shows a message instead of
     * searching.
     */
    private  boolean  onEditorAction(TextView v,int actionId, KeyEvent event){

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (binding.searchInput.getText() == null) {
                return false;
            }
            String keyword = binding.searchInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                showMessage(getString(R.string.empty_search));
                return false;
            }
            doSearch(keyword, null);
            return true;
        } else {
            return false;
        }

    }
    /**
     * Copies the tapped suggestion into the input and searches for it. setText fires the
     * TextWatcher, which requests suggestions for the new text first. doSearch then hides the
     * suggestion list.
     */
    private  void  onSuggestionClick(BaseQuickAdapter<?, ?> adapter, View view, int position){

        binding.searchInput.setText(suggestionAdapter.getItem(position));

        String keyword = binding.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showMessage(getString(R.string.empty_search));
            return;
        }
        doSearch(keyword, null);
    }
    /**
     * Callback target for the play popup: plays the track only when the popup reports true, so a
     * false answer leaves playback unchanged. A RemoteException from the player service is only
     * printed.
     */
    private  void  playMusicAt(int position, boolean isPlay){
        if (!isPlay){
            return;
        }
        try {

            playerService.playMusic(musicAdapter.getItem(position));

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
    /**
     * The remote config flag play_dialog decides whether a track tap first shows a confirmation
     * popup or plays straight away.
     */
    private  void  onMusicItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position){
        if (AdController. getConfigBoolean("play_dialog")) {
            // The popup is created once and reused. Its listener is replaced on every tap, so the
            // captured position is always the latest tapped row.
            if (playPopup==null){
                playPopup=new PlayPopup(this);
            }
            playPopup.setOnPlayActionListener(play -> {
                playMusicAt(position,play);

            });
            playPopup.showPopupWindow();

        }else{
            try {

                playerService.playMusic(musicAdapter.getItem(position));

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * A child-view tap on a track row opens the edit popup for that track, creating the popup on
     * first use and reusing it afterwards.
     */
    private  void  onMusicItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position){
        if (editPopup == null) {
            editPopup = new EditPopup(SearchActivity.this);
        }


        // Setting an empty dismiss listener on each tap replaces whatever listener the reused
        // popup held before.
        editPopup.setDismissListener(() -> {

        });
        editPopup.showMusic(musicAdapter.getItem(position),0,null);
    }
    /**
     * Bound to the search icon in bindListeners. It applies the same empty-keyword check as the
     * keyboard action before calling doSearch.
     */
    private void  onSearchClick(View view ){
        String  keyword=binding.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)){
            showMessage(getString(R.string.empty_search));
            return;
        }
        doSearch(keyword,null);
    }
    /**
     * Bound to titleText, so tapping the title goes back.
     */
    private  void onBackClick(View view){

         onBackPressed();
    }
    private  void  onClearClick(View view){
        // Clearing the text fires onTextChanged with length 0. That hides the clear icon and
        // requests suggestions for the empty string. Focus and the keyboard are then given back to
        // the input.
        binding.searchInput.setText("");
        binding.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.searchInput, 0);
    }
    @Override
    public void initData() {

        // Injection happens here, which is where presenter and playerService are expected to come
        // from before they are used.
        appComponent.inject(this);

    }

    @Override
    public View createContentView() {
        binding=ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * When the launching intent carries a keyword under INTENT_KEY, it is put into the input and
     * searched at once. The text is read back from the input so the search uses exactly what the
     * field now holds.
     */
    @Override
    public void initListener() {

        Intent  intent=getIntent();
        String keyword=intent.getStringExtra("INTENT_KEY");
        if (!TextUtils.isEmpty(keyword)){
            binding.searchInput.setText(keyword);
            String  keyword1=binding.searchInput.getText().toString();
            if(TextUtils.isEmpty(keyword1)) return;
            doSearch(keyword1, null);
        }

    }

    @Override
    public void initView() {

        // Registered here and unregistered in onDestroy, which keeps refreshMusic receiving events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        DeviceUtils.adjustViewHeight(this,binding.statusBarView);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.songList.setLayoutManager(new LinearLayoutManager(this));
        suggestionAdapter = new StringAdapter(R.layout.cy, null);
        musicAdapter = new MusicListAdapter(R.layout.cn, null);
        binding.resultList.setAdapter(suggestionAdapter);
        binding.songList.setAdapter(musicAdapter);
        // All six tabs start with the "all" title. Each category tab is retitled by a result
        // method before it is added to tabs.
        allTab=new TabEntity(getString(R.string.search_all));
        fifthCategoryTab=new TabEntity(getString(R.string.search_all));
        secondCategoryTab=new TabEntity(getString(R.string.search_all));
        thirdCategoryTab=new TabEntity(getString(R.string.search_all));
        firstCategoryTab=new TabEntity(getString(R.string.search_all));
        fourthCategoryTab=new TabEntity(getString(R.string.search_all));
        allResultFragment = SearchResultFragment.newInstance();
        firstCategoryFragment = SearchResultFragment.newInstance();
        secondCategoryFragment = SearchResultFragment.newInstance();
        thirdCategoryFragment = SearchResultFragment.newInstance();
        fourthCategoryFragment = SearchResultFragment.newInstance();
        fifthCategoryFragment=SearchResultFragment.newInstance();
        // The adapter receives the shared fragments and tabs lists, so later changes made by the
        // result methods only take effect after notifyDataSetChanged.
        pagerAdapter=new MainPagerAdapter(getSupportFragmentManager(), fragments,tabs);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.pager);

        // Listeners are bound last because they refer to the adapters created above.
        bindListeners();

    }

    public final void bindListeners() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear icon is visible only while the input holds text.
                if (charSequence.length()==0){
                    binding.clearIcon.setVisibility(View.INVISIBLE);
                }else{
                    binding.clearIcon.setVisibility(View.VISIBLE);
                }
                // Every text change, including programmatic setText calls and clearing, sends the
                // full current text to the presenter for suggestions.
                presenter.searchSuggestions(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.searchInput.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });

        // A page fetches its content only when it is selected, so a fragment prepared by a result
        // method stays unloaded until the user reaches its page.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page indices follow the order fragments are appended in the result methods: all,
                // then the first to fifth category. Reordering either place makes a page load the
                // wrong fragment.
                if (position == 0) {
                    allResultFragment.loadData();
                }

                else if (position == 1){
                    firstCategoryFragment.loadData();
                } else if (position==2){
                    secondCategoryFragment.loadData();
                } else if (position==3){
                    thirdCategoryFragment.loadData();
                } else if (position==4){
                    fourthCategoryFragment.loadData();
                }else if (position==5){
                    fifthCategoryFragment.loadData();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Adapter and view listeners route to the private handlers above. The clear icon stays
        // hidden until onTextChanged shows it.
        suggestionAdapter.setOnItemClickListener((adapter, view, position) -> onSuggestionClick( adapter, view, position));

        musicAdapter.setOnItemClickListener((adapter, view, position) -> onMusicItemClick(adapter,view,position));
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicItemChildClick(adapter,view,position));
        binding.menuIcon.setOnClickListener((view -> onSearchClick(view)));
        binding.titleText.setOnClickListener(view -> onBackClick(view));
        binding.clearIcon.setOnClickListener((view -> onClearClick(view)));
    }
    /**
     * Starts a search for keyword, which is what the presenter receives. src goes only into the
     * keyword field. Clearing focus triggers onFocusChanged(false), which dismisses the keyboard.
     * searchPending is set before that call, and the suggestion list is hidden so the results
     * appear in its place.
     */
    public final void doSearch(String keyword, String src) {
        this.keyword=src;

        searchPending = true;
        binding.searchInput.clearFocus();
        binding.resultList.setVisibility(View.INVISIBLE);


        presenter.searchMusic(keyword);
    }

    @Override
    public void showBanner() {


            // Banner type 1 always loads the bottom banner. Type 2 picks one at random:
            // Math.random() * 2 lies in [0, 2), so the cast gives 0 or 1 with equal chance, with 0
            // choosing the bottom banner and 1 the top. Any other type loads no banner.
            if (BaseApp.getInstance().getAppConfig().getBannerType() == 1) {
                binding.bottomBanner.loadAd();
            } else if (BaseApp.getInstance().getAppConfig().getBannerType() == 2) {
                int random = (int) (Math.random() * 2);
                if (random == 0) {
                    binding.bottomBanner.loadAd();
                } else {
                    binding.topBanner.loadAd();
                }
            }


    }

    @Override
    public void showKeywords(List<String> suggestions) {

        // The adapter's list is replaced rather than appended to. An empty list hides the
        // suggestion panel, and a non-empty one shows it.
        suggestionAdapter.setNewInstance(suggestions);
        if (suggestions.size() > 0) {
            binding.resultList.setVisibility(View.VISIBLE);
        } else {
            binding.resultList.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showSearchResult(SearchResultBean result) {
        // Content is shown when at least one of tracks or song lists is non-empty. A null result
        // or two empty lists shows the tip layout instead.
        if (result != null && (result.getTracks() != null && result.getTracks().size() > 0
                || result.getSongLists() != null && result.getSongLists().size() > 0)) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.GONE);
            tabs.clear();
            // Old fragments are removed from the adapter before the shared list is cleared, so the
            // reused instances can be added again below.
            for(BaseFragment fragment:fragments){
                pagerAdapter.removeFragment(fragment);
            }
            fragments.clear();
            ArrayList<ResultSection> sections=new ArrayList<>();
            // The "all" page gets one section per non-empty kind. For example, 10 tracks and 0
            // song lists give a single track section.
            if (result.getTracks() != null && result.getTracks().size() > 0) {
                ResultSection section=new ResultSection(false);
                GenreKey genreKey=new GenreKey();
                genreKey.setTitle(getString(R.string.search_track));
                genreKey.setLabel(getString(R.string.search_track));
                section.setItems(result.getTracks());
                section.setGenre(genreKey);
                sections.add(section);
            }
            if (result.getSongLists() != null && result.getSongLists().size() > 0) {
                ResultSection section=new ResultSection(false);
                GenreKey genreKey=new GenreKey();
                genreKey.setTitle(getString(R.string.search_songlist));
                genreKey.setLabel(getString(R.string.search_songlist));
                section.setGenre(genreKey);
                section.setItems(result.getSongLists());
                sections.add(section);
            }
            // This path always adds three pages (all, tracks, song lists), even when one of the
            // category lists is empty.
            tabs.add(allTab);
            allResultFragment.setSearchAllData(sections);
            fragments.add(allResultFragment);
            firstCategoryTab.setTabTitle(getString(R.string.search_track));
            tabs.add(firstCategoryTab);
            // The same keyword is handed to both category pages, and the boolean is true for the
            // track page and false for the song list page.
            firstCategoryFragment.setPlaylistSource(getString(R.string.search_track), result.getKeyword(), true);
            fragments.add(firstCategoryFragment);
            secondCategoryTab.setTabTitle(getString(R.string.search_songlist));
            tabs.add(secondCategoryTab);
            secondCategoryFragment.setPlaylistSource(getString(R.string.search_songlist), result.getKeyword(), false);
            fragments.add(secondCategoryFragment);
            // Both the tab layout and the pager adapter are told about the rebuilt lists before
            // the pager jumps to the "all" page without animation.
            binding.tabLayout.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
            binding.pager.setCurrentItem(0,false);
        } else {
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMusics(List<MusicEntity> musicList) {
        if (musicList != null && musicList.size() > 0) {
            binding.contentLayout .setVisibility(View.VISIBLE);
            binding.songList.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.GONE);
            musicAdapter.setNewInstance(musicList);


        } else {
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void showMoreMusics(MusicListResult result) {

    }

    @Override
    public void showSearchResultGroups(SearchResult result) {

        // Builds the pages from grouped results. The "all" page gets a section for every non-empty
        // group, and each group whose key has a non-empty more id also gets its own category page.
        if (result != null && result.getGroups() != null && result.getGroups().size() > 0){
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.tipLayout.setVisibility(View.GONE);
            tabs.clear();
            for(BaseFragment fragment:fragments){
                pagerAdapter.removeFragment(fragment);
            }
            fragments.clear();
            ArrayList<GenreKey> titleList=new ArrayList<>();
            ArrayList<ResultSection> sections=new ArrayList<>();


            List<SearchGroup> groups=result.getGroups();
            for(SearchGroup group:groups){
                // A group without items has no kind to show and gets neither a section nor a tab.
                if (group.getItems() == null || group.getItems().size() == 0){
                    continue;
                }

                GenreKey genreKey=group.getGenreKey();
                // categories with their own key also get a dedicated tab
                if (!TextUtils.isEmpty(genreKey.getMoreId())){
                    titleList.add(genreKey);
                }
                // Sections built here pass true to the constructor, unlike the false used in
                // showSearchResult.
                ResultSection  section=new ResultSection(true);
                section.setGenre(genreKey);
                // The class of a group's first item decides how the whole group is converted. A
                // group whose first item is none of the three checked types is still added as a
                // section, with no items set on it.
                if (group.getItems().get(0) instanceof  MusicItem){
                    List<MusicItem> items=group.getItems();
                    List<MusicEntity> musicList=new ArrayList<>();
                    for(MusicItem musicItem:items){
                        // Each music item is copied field by field into a new MusicEntity, so the
                        // section holds entity objects rather than the response items.
                        MusicEntity  entity=new MusicEntity();
                        entity.setId(musicItem.getId());
                        entity.setTitle(musicItem.getTitle());
                        entity.setAuthor(musicItem.getAuthor());
                        entity.setAuthorId(musicItem.getAuthorId());
                        entity.setAuthorType(musicItem.getAuthorType());
                        entity.setIs_mv(musicItem.getIsMv());
                        entity.setTime(musicItem.getTime());
                        entity.setPic(musicItem.getPic());
                        musicList.add(entity);

                    }
                    section.setItems(musicList);

                } else if (group.getItems().get(0)instanceof SongListItem){
                    List<SongListItem> items=group.getItems();
                    List<SongListEntity> musicList=new ArrayList<>();
                    for(SongListItem songListItem:items){
                        SongListEntity  entity=new SongListEntity();
                        entity.setId(songListItem.getId());
                        entity.setName(songListItem.getName());
                        entity.setArtist(songListItem.getArtist());
                        entity.setArtistid(songListItem.getArtistId());
                        entity.setArtistType(songListItem.getArtistType());
                        // Every song list entity built from a search group gets the same fixed
                        // source tag.
                        entity.setResFrom("FROM_YOUTUBE");
                        entity.setPic(songListItem.getPic());
                        musicList.add(entity);

                    }
                    section.setItems(musicList);

                } else if (group.getItems().get(0)instanceof SingerItem){
                   section.setItems(SingerUtil.singerCopy(group.getItems()));

                }

                sections.add(section);
            }
            tabs.add(allTab);
            allResultFragment.setSearchAllData(sections);
            fragments.add(allResultFragment);

            // Category pages follow the order of titleList, which is the order of the groups, and
            // only the first five get a page. For example, seven titled groups give six pages: all
            // plus five categories, with the sixth and seventh groups reachable only through the
            // "all" page.
            for(int i=0;i<titleList.size();i++){
                if (i==0){
                    firstCategoryTab.setTabTitle(titleList.get(i).getTitle());
                    tabs.add(firstCategoryTab);
                    firstCategoryFragment.setSearchSource(titleList.get(i), result.getKeyword());
                    fragments.add(firstCategoryFragment);
                } else if (i==1){
                    secondCategoryTab.setTabTitle(titleList.get(i).getTitle());
                    tabs.add(secondCategoryTab);
                    secondCategoryFragment.setSearchSource(titleList.get(i), result.getKeyword());
                    fragments.add(secondCategoryFragment);
                } else if (i==2)
                {
                    thirdCategoryTab.setTabTitle(titleList.get(i).getTitle());
                    tabs.add(thirdCategoryTab);
                    thirdCategoryFragment.setSearchSource(titleList.get(i), result.getKeyword());
                    fragments.add(thirdCategoryFragment);
                } else if (i==3){
                    fourthCategoryTab.setTabTitle(titleList.get(i).getTitle());
                    tabs.add(fourthCategoryTab);
                    fourthCategoryFragment.setSearchSource(titleList.get(i), result.getKeyword());
                    fragments.add(fourthCategoryFragment);
                } else if (i==4){
                    fifthCategoryTab.setTabTitle(titleList.get(i).getTitle());
                    tabs.add(fifthCategoryTab);
                    fifthCategoryFragment.setSearchSource(titleList.get(i), result.getKeyword());
                    fragments.add(fifthCategoryFragment);
                }
            }
            binding.tabLayout.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
            binding.pager.setCurrentItem(0,false);


        }else {
            binding.tipLayout. setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showHistory(List<HistoryEntity> historyList) {

    }

    @Override
    public void showSongLists(List<SongListEntity> songlist) {

    }

    @Override
    public void showSingers(ArtistResult result) {

    }

    @Override
    public void showSongListResult(SongListResult result) {


    }

    @Override
    public void showHotSongLists(List<SongListEntity> playlist) {

    }
    /**
     * Moves the pager to the first page whose fragment reports the same request for the given key,
     * and leaves the page unchanged when none matches. The cast holds because only
     * SearchResultFragment instances are ever added to fragments.
     */
    public void scrollToCategory(GenreKey sameGenreKey) {
        for(int i=0;i<fragments.size();i++){
            SearchResultFragment fragment=(SearchResultFragment)fragments.get(i);
            if (fragment.isSameRequest(sameGenreKey)){

                binding.pager.setCurrentItem(i);
                break;
            }
        }

    }



    @Override
    public void onStop() {
        super.onStop();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.getRoot(), InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {

       super.onBackPressed();

    }

    @Override
    public void onDestroy() {

        // Unregistering before super.onDestroy pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(PlaybackStatusEvent event)
    {
        // The null check guards against an event arriving before initView has created the adapter.
        if (musicAdapter!=null){
            musicAdapter.setHighlight(event.getMusicId(),event.getPlaying());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the analytics helper before normal dispatch, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }
}
