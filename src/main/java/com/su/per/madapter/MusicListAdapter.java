/*
 * Binds MusicEntity rows for several screens. A mode fixed at construction changes what a row
 * shows, showExtraAction can reveal view mu, and a highlight id set through setHighlight recolours
 * the matching row. Views that only some row layouts contain are looked up with getViewOrNull and
 * skipped when absent, so one adapter serves several layouts. Every constructor registers mi for
 * child clicks, and mode 6 also registers the checkbox f4; the owning screen receives both through
 * the library's child-click listener.
 */
package com.su.per.madapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.music.per.AudioCover;
import com.music.per.ImageLoader;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> implements DraggableModule {
    /**
     * Constructors other than the four-argument one leave these at false and 0 unless the fields
     * are set directly, and mode 0 matches none of the mode branches in convert.
     */
    public boolean showExtraAction;
    public int mode;
    /**
     * Compared with each item's id in convert; a null or empty value highlights no row.
     */
    public String highlightId;
    public boolean showNowPlaying;

    public MusicListAdapter(int layoutResId, @Nullable List<MusicEntity> data, Activity activity) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.mi);
    }

    @Override
    public void convert(BaseViewHolder holder, MusicEntity item) {
        holder.setText(R.id.a1s, item.getTitle());
        if(holder.getViewOrNull(R.id.a27) !=null)
            holder.setText(R.id.a27, item.getAuthor());
        if(holder.getViewOrNull(R.id.a2a) !=null)
            holder.setText(R.id.a2a, item.getTime());

        // mode 4: download queue, the author line shows the download state
        if (mode == 4)
        {
            if(holder.getViewOrNull(R.id.a2a) !=null)
                holder.setGone(R.id.a2a,true);
            holder.setImageResource(R.id.mi,R.drawable.gx);
            // A started download shows its progress text, or the generic in-progress string until
            // a progress value exists; a download that has not started shows the waiting string.
            if(item.isStartDownload())
            {
                if(TextUtils.isEmpty(item.getProgress()))
                    holder.setText(R.id.a27, getContext().getString(R.string.download_ing));
                else
                    holder.setText(R.id.a27, item.getProgress());
            }else
            {
                holder.setText(R.id.a27, getContext().getString(R.string.download_wait));
            }

        }else if(mode == 6)
        {
            // mode 6: a checkbox bound to the entity's checked state
            if(holder.getViewOrNull(R.id.mi)!=null)
                holder.setGone(R.id.mi,true);
            if(holder.getViewOrNull(R.id.f4)!=null)
            {
                holder.setVisible(R.id.f4,true);
                CheckBox checkBox = holder.getView(R.id.f4);
                // The listener is cleared before setChecked because a recycled holder still
                // carries the previous item's listener, which would otherwise write this item's
                // checked state into the old entity.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
            }
        }else if(mode == 5) {
            if(holder.getViewOrNull(R.id.mu)!=null)
            {
                holder.setVisible(R.id.mu,true);
            }
        }
        // Runs after the mode branches, so it can reveal mu in modes other than 5 too.
        if(showExtraAction && holder.getViewOrNull(R.id.mu)!=null)
        {
            holder.setVisible(R.id.mu,true);
        }

        if(holder.getViewOrNull(R.id.mk)!=null) {
            ImageView imageView = holder.getView(R.id.mk);
            // Without a pic, the cover is read from the song's url through an AudioCover kept on
            // the entity. It is rebuilt only when missing or when its url no longer matches the
            // item's, for example after the entity's url changes.
            if (TextUtils.isEmpty(item.getPic())) {
                if(item.getAudioCover()== null)
                    item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getUrl()));
                else if(!TextUtils.equals(item.getAudioCover().getUrl(),item.getUrl()))
                    item.setAudioCover(new AudioCover(BaseApp.getInstance(), item.getUrl()));
                ImageLoader.with(getContext()).load(item.getAudioCover()).placeholder(R.drawable.gf).error(R.drawable.gf).into(imageView);
            } else {
                ImageLoader.with(getContext()).load(item.getPic()).placeholder(R.drawable.gf).error(R.drawable.gf).into(imageView);
            }
        }
        // Colours and visibilities are set in both branches because holders are recycled: a reused
        // row that once held the highlighted song would otherwise keep the main_2 colour. n3 shows
        // only on the highlighted row, and only when showNowPlaying is true.
        if (!TextUtils.isEmpty(highlightId) && TextUtils.equals(highlightId, item.getId())) {
            if(holder.getViewOrNull(R.id.a27)!=null)
                holder.setTextColor(R.id.a27, ContextCompat.getColor(getContext(), R.color.main_2));
            if (holder.getViewOrNull(R.id.a2r) != null)
                holder.setVisible(R.id.a2r,true);
            holder.setTextColor(R.id.a1s, ContextCompat.getColor(getContext(), R.color.main_2));
            if(holder.getViewOrNull(R.id.n3)!=null && showNowPlaying)
                holder.setGone(R.id.n3,false);
            else if(holder.getViewOrNull(R.id.n3)!=null)
                holder.setGone(R.id.n3,true);
        } else {
            if (holder.getViewOrNull(R.id.a2r) != null)
                holder.setVisible(R.id.a2r,false);
            if(holder.getViewOrNull(R.id.n3)!=null)
                holder.setGone(R.id.n3,true);
            if(holder.getViewOrNull(R.id.a27)!=null)
                holder.setTextColor(R.id.a27, ContextCompat.getColor(getContext(), R.color.white_30));
            holder.setTextColor(R.id.a1s, ContextCompat.getColor(getContext(), R.color.white_100));
        }
    }

    /**
     * Stores the id and flag, then rebinds every row so that both the old and the new highlighted
     * rows repaint.
     */
    public void setHighlight(String songId, boolean showNowPlaying) {
        this.highlightId = songId;
        this.showNowPlaying = showNowPlaying;
        notifyDataSetChanged();
    }


    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

    public MusicListAdapter(int layoutResId, @Nullable List<MusicEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.mi);
    }

    /**
     * Mode 6 also registers f4 for child clicks, so the screen hears of checkbox taps in addition
     * to the entity update made in convert.
     */
    public MusicListAdapter(int layoutResId, @Nullable List<MusicEntity> data, int mode, boolean showExtraAction) {
        super(layoutResId, data);
        this.mode = mode;
        this.showExtraAction = showExtraAction;
        addChildClickViewIds(R.id.mi);
        if(this.mode == 6)
        {
            addChildClickViewIds(R.id.f4);
        }
    }
}
