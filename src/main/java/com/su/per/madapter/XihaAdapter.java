/*
 * Binds items of any type to tiles through BaseQuickAdapter. Each row's content is chosen by the
 * item's runtime class, so one generic adapter serves both SongListEntity and GenreItem lists.
 */
package com.su.per.madapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.GenreItem;
import com.music.per.ImageLoader;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

/**
 * Genre tiles: song lists with name and cover (XihaActivity's grid), or explore genres with their
 * title only (the home tab's genre row).
 */
public class XihaAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public XihaAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // Items of any other type match neither branch, so the row keeps whatever the layout or a
        // previous binding left in it.
        if (item instanceof SongListEntity) {
            SongListEntity songListEntity = (SongListEntity) item;
            helper.setText(R.id.a1v, songListEntity.getName());
            ImageView imageView = helper.getView(R.id.mk);
            // The gh drawable shows while the cover loads and stays if the load fails.
            ImageLoader.with(getContext()).load(songListEntity.getPic()).placeholder(R.drawable.gh).error(R.drawable.gh).into(imageView);
        } else if (item instanceof GenreItem) {
            helper.setText(R.id.a1v, ((GenreItem) item).getTitle());
        }
    }
}
