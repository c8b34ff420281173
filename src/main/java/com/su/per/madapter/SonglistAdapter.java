package com.su.per.madapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.AudioCover;
import com.music.per.ImageLoader;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

/**
 * Songlist rows for several layouts: optional views are probed with getViewOrNull. Taps on the
 * "more" button (mi) and on the checkbox (f4) reach the item-child click listener; drag is set up
 * by the screen through getDraggableModule.
 */
public class SonglistAdapter extends BaseQuickAdapter<SongListEntity, BaseViewHolder> implements DraggableModule {
    /**
     * SonglistActivity's mode: 1 and 2 pick a list to add songs to, 3 and 4 manage the lists with a
     * checkbox and a drag handle on each row. 0 is a plain list with the "more" button.
     */
    public int mode;
    /**
     * Whether the song count line is shown.
     */
    public boolean showCount = true;

    public SonglistAdapter(int layoutResId, @Nullable List<SongListEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.mi);
    }

    public SonglistAdapter(int layoutResId, @Nullable List<SongListEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        addChildClickViewIds(R.id.mi, R.id.f4);
    }

    @Override
    public void convert(BaseViewHolder holder, SongListEntity item) {
        holder.setText(R.id.a1v, item.getName());
        if (holder.getViewOrNull(R.id.a27) != null) {
            holder.setText(R.id.a27, getContext().getString(R.string.songlist_res_count, item.getLen()));
            holder.setGone(R.id.a27, !showCount);
        }
        boolean manage = mode == 3 || mode == 4;
        if (holder.getViewOrNull(R.id.f4) != null) {
            holder.setGone(R.id.f4, !manage);
            CheckBox checkBox = holder.getView(R.id.f4);
            // Cleared before setChecked so the listener left on a recycled holder does not write
            // this item's state into the previously bound entity.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChecked());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
        }
        if (holder.getViewOrNull(R.id.mu) != null) {
            holder.setGone(R.id.mu, !manage);
        }
        if (holder.getViewOrNull(R.id.mi) != null) {
            holder.setGone(R.id.mi, mode != 0);
        }
        if (holder.getViewOrNull(R.id.mk) != null) {
            ImageView imageView = holder.getView(R.id.mk);
            // A list of local songs has its cover in the first song's file (pic_uri); the cover is
            // rebuilt when that uri changed.
            if (TextUtils.isEmpty(item.getPic()) && !TextUtils.isEmpty(item.getPic_uri())) {
                if (item.getAudioCover() == null
                        || !TextUtils.equals(item.getAudioCover().getUrl(), item.getPic_uri())) {
                    item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getPic_uri()));
                }
                ImageLoader.with(getContext()).load(item.getAudioCover()).placeholder(R.drawable.gf).error(R.drawable.gf).into(imageView);
            } else {
                ImageLoader.with(getContext()).load(item.getPic()).placeholder(R.drawable.gf).error(R.drawable.gf).into(imageView);
            }
        }
    }

    /**
     * Shows the lists; showCount says whether each row shows its song count.
     */
    public void setSonglists(List<SongListEntity> songlists, boolean showCount) {
        this.showCount = showCount;
        setNewInstance(songlists);
    }
}
