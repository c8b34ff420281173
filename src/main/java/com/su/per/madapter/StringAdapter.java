/*
 * Binds a list of strings to rows through BaseQuickAdapter, writing each string unchanged into the
 * a1v text view of the layout passed to the constructor.
 */
package com.su.per.madapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

/**
 * One line of text per row, such as a search suggestion.
 */
public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.a1v, item);
    }
}
