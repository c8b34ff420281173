/*
 * Binds a sectioned list of song lists. Header rows get the section's title and an optional "more"
 * view pair. Item rows get a SongListEntity's name and cover. The library calls convertHeader for
 * header rows and convert for the rest, and every cover goes through ImageLoader with drawable gh
 * as both placeholder and error image.
 */
package com.su.per.madapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.AudioCover;
import com.music.per.ImageLoader;
import com.music.per.SongListSection;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class GenresAdapter extends BaseSectionQuickAdapter<SongListSection, BaseViewHolder> {
    /**
     * Callers give the item layout first, but the superclass takes the header layout first, so the
     * two are swapped when passed up.
     */
    public GenresAdapter(int layoutResId, int sectionHeadResId, @Nullable List<SongListSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SongListSection item) {
        SongListEntity songListEntity = item.getSongList();
        TextView textView = holder.getView(R.id.a1s);
        textView.setText(songListEntity.getName());
        // A TextView only runs a marquee while selected or focused, so these calls keep a long
        // name scrolling when the layout asks for marquee ellipsizing.
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        ImageView imageView = holder.getView(R.id.mk);
        // When pic_uri is set, the AudioCover is built once and kept on the entity, so later binds
        // of the same row reuse it; otherwise the plain pic value is loaded.
        if (!TextUtils.isEmpty(songListEntity.getPic_uri())) {
            if(songListEntity.getAudioCover() == null)
                songListEntity.setAudioCover(new AudioCover(BaseApp.getInstance(), songListEntity.getPic_uri()));
            ImageLoader.with(getContext()).load(songListEntity.getAudioCover()).placeholder(R.drawable.gh).error(R.drawable.gh).into(imageView);
        } else {
            ImageLoader.with(getContext()).load(songListEntity.getPic()).placeholder(R.drawable.gh).error(R.drawable.gh).into(imageView);
        }
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull SongListSection item) {
        helper.setText(R.id.a1v, item.getHeader().getTitle());
        // Both views are set in each branch because header holders are recycled and would
        // otherwise keep the previous section's visibility.
        if (TextUtils.isEmpty(item.getHeader().getMoreText()))
        {
            helper.setVisible(R.id.a1q, false);
            helper.setVisible(R.id.n7, false);
        }else
        {
            helper.setVisible(R.id.a1q, true);
            helper.setVisible(R.id.n7, true);
        }
    }
}
