/*
 * Builds a tabbed pager of track-list pages from one of two sources: the app-wide explore genres,
 * or a song list passed in the intent. The boolean under INTENT_KEY picks the source, and
 * INTENT_KEY2 selects the page shown first. Each tab entity and its fragment are appended in the
 * same loop, so tab i always labels fragment i in the pager.
 */
package com.su.per.activity;

import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.per.ActivityGenresBinding;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.su.per.base.BaseFragment;
import com.music.per.BaseMvpActivity;
import com.music.per.ExploreInfo;
import com.music.per.GenreItem;
import com.music.per.GenreKey;
import com.music.per.MainPagerAdapter;
import com.music.per.TabEntity;
import com.music.per.TrackListFragment;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenresActivity extends BaseMvpActivity {


    public ActivityGenresBinding binding;
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * True when pages come from the shared explore genres; it is also passed to every
     * TrackListFragment created here.
     */
    public boolean fromLocal;

    @Override
    public View createContentView() {
        binding = ActivityGenresBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        fromLocal = getIntent().getBooleanExtra("INTENT_KEY", false);
        int position = getIntent().getIntExtra("INTENT_KEY2", 0);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        if (fromLocal) {
            ExploreInfo exploreData = BaseApp.getInstance().getExploreData();
            // With no cached explore data there is nothing to show, so a fetch is started and the
            // screen closes instead of opening empty.
            if (exploreData == null) {
                BaseApp.getInstance().fetchExploreAndCharts();
                finish();
                return;
            }

            Map<GenreKey, List<GenreItem>> map = exploreData.getGenres();
            for (GenreKey genreKey : map.keySet()) {
                // Runs once per genre key, so with several keys the title left showing is the last
                // key the map iterates.
                titleBar.setMidTitleText(genreKey.getTitle());

                List<GenreItem> items = map.get(genreKey);
                for (GenreItem item : items) {
                    tabs.add(new TabEntity(item.getTitle()));
                    fragments.add(TrackListFragment.newInstance(item.getId(), item.getParams(), fromLocal));
                }
            }
        } else {
            List<SongListEntity> entities = getIntent().getParcelableArrayListExtra("INTENT_KEY3");
            for (SongListEntity entity : entities) {
                tabs.add(new TabEntity(entity.getName()));
                // Song-list pages carry null params, unlike genre pages.
                fragments.add(TrackListFragment.newInstance(entity.getId(), null, fromLocal));
            }
        }


        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);

        // ViewPager clamps the index, so a position past the last page opens the last one.
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
