/*
 * Binds SingerEntity rows: the author name goes in a1v, and the picture from getPic is loaded
 * through ImageLoader into mk, with drawable gg as placeholder and error image. When the layout
 * has a15, that view's text, background and text colour follow the singer's isColl flag.
 */
package com.su.per.madapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.ImageLoader;
import com.su.per.bean.greendao.SingerEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class SingerAdapter extends BaseQuickAdapter<SingerEntity,BaseViewHolder> {

    public SingerAdapter(int layoutResId, @Nullable List<SingerEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.a15);
    }

    @Override
    public void convert(BaseViewHolder holder, SingerEntity item) {
        holder.setText(R.id.a1v,item.getAuthorName());
        // Some row layouts may lack a15, so it is styled only when found. Text, background and
        // colour all switch together on isColl, so a recycled row never mixes the two states.
        if (holder.getViewOrNull(R.id.a15) != null)
        {
            TextView textView = holder.getView(R.id.a15);
            textView.setText(item.isColl() ? R.string.coll_singer_ed : R.string.coll_singer_normal);
            textView.setBackgroundResource(item.isColl() ? R.drawable.qj : R.drawable.r2);
            textView.setTextColor(ContextCompat.getColor(getContext(), item.isColl() ? R.color.bg : R.color.white_100));

        }
        ImageView imageView = holder.getView(R.id.mk);
        ImageLoader.with(getContext()).load(item.getPic()).placeholder(R.drawable.gg).error(R.drawable.gg).into(imageView);
    }
}
