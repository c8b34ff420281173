/*
 * Binds HistoryEntity rows by putting each entity's data text in view a1v, and registers iv_delete
 * for child clicks so that the screen's child-click listener is told when that view is tapped on
 * any row.
 */
package com.su.per.madapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.su.per.bean.greendao.HistoryEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<HistoryEntity,BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, @Nullable List<HistoryEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryEntity historyEntity) {

        holder.setText(R.id.a1v,historyEntity.getData());
    }
}
