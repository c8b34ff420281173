/*
 * Shows each HistoryEntity as one row, with the entity's data text in view a1v; the protected
 * constructor passes 0 to the superclass as the layout id.
 */
package com.su.per.madapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.su.per.bean.greendao.HistoryEntity;
import com.supermusic.free.music.download.music.free.R;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity,BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder holder, HistoryEntity historyEntity) {

        holder.setText(R.id.a1v,historyEntity.getData());
    }

    protected HistoryAdapter() {
        super(0);
    }
}
