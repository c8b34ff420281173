/*
 * Renders result sections stacked vertically, each a header and a nested RecyclerView whose child
 * adapter depends on the class of the first item. Clicks from every child adapter go through
 * private handlers into one SingerDetailClickListener, and while that listener is null they do
 * nothing. A child adapter is created anew on each bind, so new highlight settings take effect
 * only on the next rebind, which setHighlight triggers for all rows.
 */
package com.su.per.madapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.ResultSection;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

/**
 * Same nested-section binding as SearchAllAdapter, except the header's more-id decides a1q and
 * song lists scroll horizontally with layout cv.
 */
public class SingerDetailAdapter extends BaseQuickAdapter<ResultSection, BaseViewHolder> {

    /**
     * Offers the same three callbacks as the search listener; isChildClick marks a tap on view mi
     * inside a music row.
     */
    public interface SingerDetailClickListener {
        void onMusicClick(List<MusicEntity> data, int position, boolean isChildClick);
        void onSingerClick(SingerEntity singer);
        void onSongListClick(SongListEntity songList);
    }

    public boolean expanded;
    public String keyword;
    public boolean highlightEnabled;
    public SingerDetailClickListener clickListener;

    public SingerDetailAdapter(int layoutResId, @Nullable List<ResultSection> data, boolean expanded) {
        super(layoutResId, data);
        this.expanded = expanded;
    }

    @Override
    public void convert(BaseViewHolder helper, ResultSection item) {
        helper.setText(R.id.a1v,item.getGenre().getTitle());
        // Uses getMoreId, not getMoreText: a header with text but no more-id hides a1q.
        if(TextUtils.isEmpty(item.getGenre().getMoreId()))
            helper.setVisible(R.id.a1q,false);
        else
            helper.setVisible(R.id.a1q,true);
        RecyclerView  recyclerView = helper.getView(R.id.x4);
        recyclerView.setVisibility(View.VISIBLE);
        // A section's kind comes from its first item alone. Music gets a vertical MusicListAdapter
        // with layout cn, singers a horizontal SingerAdapter with cw, and anything else a
        // horizontal SonglistAdapter.
        if(item.getItems().get(0) instanceof MusicEntity)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager( getContext()));
            MusicListAdapter adapter = new MusicListAdapter(R.layout.cn, item.getItems());
            // Applied before setAdapter, so the first layout pass already uses the keyword, which
            // the child compares against each song's id.
            adapter.setHighlight(keyword, highlightEnabled);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onMusicItemClick(adapter, adapter1, view, position));
            // Row taps and child taps both reach onMusicClick with the full child list; the
            // boolean argument tells them apart.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onMusicChildClick(adapter, adapter1, view, position));
        }else if( item.getItems().get(0) instanceof SingerEntity)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
            SingerAdapter adapter = new SingerAdapter(R.layout.cw, item.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSingerItemClick(adapter, adapter1, view, position));
        }else
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
            SonglistAdapter adapter = new SonglistAdapter(R.layout.cv, item.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSongListItemClick(adapter, adapter1, view, position));
        }
    }

    /**
     * Rebinds every section, which rebuilds each child adapter with the new keyword and flag.
     */
    public void setHighlight(String keyword, boolean highlightEnabled) {
        this.keyword = keyword;
        this.highlightEnabled = highlightEnabled;
        notifyDataSetChanged();
    }

    public void setClickListener(SingerDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Passes the child's entire data list along with the position, not the single entity.
     */
    private void onMusicItemClick(MusicListAdapter musicListAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onMusicClick(musicListAdapter.getData(), position, false);
        }
    }

    private void onMusicChildClick(MusicListAdapter musicListAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Only taps on mi, the id that MusicListAdapter registers for child clicks, are forwarded.
        if (view.getId() == R.id.mi && clickListener != null) {
            clickListener.onMusicClick(musicListAdapter.getData(), position, true);
        }
    }

    private void onSingerItemClick(SingerAdapter singerAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Looks the singer up by position in the child adapter's data, not in this adapter's
        // section list.
        if (clickListener != null) {
            clickListener.onSingerClick(singerAdapter.getItem(position));
        }
    }

    private void onSongListItemClick(SonglistAdapter songListAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The same lookup applies to song lists: position indexes the nested adapter's data.
        if (clickListener != null) {
            clickListener.onSongListClick(songListAdapter.getItem(position));
        }
    }
}
