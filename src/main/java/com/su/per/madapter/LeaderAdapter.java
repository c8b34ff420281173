/*
 * Binds LeaderItem rows: each row gets the item's title in view a1v and its cover loaded through
 * ImageLoader into view mk.
 */
package com.su.per.madapter;

import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.ImageLoader;
import com.music.per.LeaderItem;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class LeaderAdapter extends BaseQuickAdapter<LeaderItem,BaseViewHolder> {
    public final ForegroundColorSpan dimSpan = new ForegroundColorSpan(0x4DFFFFFF);

    public LeaderAdapter(int layoutResId, @Nullable List<LeaderItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LeaderItem item) {
        helper.setText(R.id.a1v, item.getTitle());
        ImageView imageView = helper.getView(R.id.mk);
        // One drawable, gf, serves as both placeholder and error image, so a cover that is still
        // loading and one that failed look alike.
        ImageLoader.with(getContext()).load(item.getCover()).placeholder(R.drawable.gf).error(R.drawable.gf).into(imageView);
    }
}
