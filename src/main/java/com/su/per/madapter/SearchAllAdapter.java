/*
 * Shows search results as sections, each a header plus a nested RecyclerView whose adapter is
 * picked by the class of the section's first item: music, singers or song lists. Each bind builds
 * a fresh child adapter and wires its clicks to private handlers, which forward to the single
 * SearchClickListener given through setClickListener. convert reads keyword and highlightEnabled
 * at bind time, so they reach child music lists only on binds that happen after they are set, such
 * as the rebind setHighlight triggers.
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

public class SearchAllAdapter extends BaseQuickAdapter<ResultSection, BaseViewHolder> {

    /**
     * Receives taps from every section; isChildClick is true when the tap hit view mi inside a
     * music row rather than the row itself.
     */
    public interface SearchClickListener {
        void onMusicClick(List<MusicEntity> data, int position, boolean isChildClick);
        void onSingerClick(SingerEntity singer);
        void onSongListClick(SongListEntity songList);
    }

    public String keyword;
    public boolean highlightEnabled;
    public SearchClickListener clickListener;

    public SearchAllAdapter(int layoutResId, @Nullable List<ResultSection> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ResultSection item) {
        helper.setText(R.id.a1v,item.getGenre().getTitle());
        // The "more" view a1q appears only when the header has more-text; both branches set it
        // because section holders are recycled.
        if(TextUtils.isEmpty(item.getGenre().getMoreText()))
            helper.setVisible(R.id.a1q,false);
        else
            helper.setVisible(R.id.a1q,true);
        RecyclerView recyclerView = helper.getView(R.id.x4);
        recyclerView.setVisibility(View.VISIBLE);
        // Only the first item is checked, so each section is expected to hold one kind of entity;
        // anything that is neither music nor singer is bound as song lists.
        if(item.getItems().get(0) instanceof MusicEntity)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            MusicListAdapter adapter = new MusicListAdapter(R.layout.cn, item.getItems());
            // Passes the keyword and flag to the child's setHighlight, where the keyword is
            // compared with each song's id.
            adapter.setHighlight(keyword, highlightEnabled);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onMusicItemClick(adapter, adapter1, view, position));
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onMusicChildClick(adapter, adapter1, view, position));
        }else if(item.getItems().get(0) instanceof  SingerEntity)
        {
            // Singers scroll horizontally with layout cw, while music and song lists use vertical
            // lists.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
            SingerAdapter adapter = new SingerAdapter(R.layout.cw,item.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSingerItemClick(adapter, adapter1, view, position));
        }else
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SonglistAdapter adapter = new SonglistAdapter(R.layout.cs,item.getItems());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSongListItemClick(adapter, adapter1, view, position));
        }
    }

    public void setHighlight(String keyword, boolean highlightEnabled) {
        this.keyword = keyword;
        this.highlightEnabled = highlightEnabled;
        notifyDataSetChanged();
    }

    public void setClickListener(SearchClickListener listener) {
        this.clickListener = listener;
    }

    private void onMusicItemClick(MusicListAdapter musicListAdapter,BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            // Hands over the child adapter's whole data list together with the tapped position, so
            // the receiver gets the list and the index rather than one song.
            clickListener.onMusicClick(musicListAdapter.getData(), position, false);
        }
    }

    private void onMusicChildClick(MusicListAdapter musicListAdapter,BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // MusicListAdapter registers mi for child clicks; taps on any other child id are ignored
        // here.
        if (view.getId() == R.id.mi && clickListener != null) {
            clickListener.onMusicClick(musicListAdapter.getData(), position, true);
        }
    }

    private void onSingerItemClick(SingerAdapter singerAdapter,BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onSingerClick(singerAdapter.getItem(position));
        }
    }

    private void onSongListItemClick(SonglistAdapter songListAdapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onSongListClick(songListAdapter.getItem(position));
        }
    }
}
