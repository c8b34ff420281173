/*
 * Shows the current play queue as a bottom sheet whose list mirrors the queue held by the
 * activity's playerService. showSongs fills the adapter, highlights the playing song, scrolls to
 * it and then shows the popup. A tap plays from that position, the remove button deletes an entry
 * from both the service and the adapter, and dragging by a handle moves an entry in the service.
 * setupPopupView must run before showSongs, because it creates the adapter that showSongs fills.
 * The context must be a BaseMvpActivity, since every service call casts it.
 */
package com.su.per.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.music.per.BaseMvpActivity;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.madapter.MusicListAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

public class MusicListPopup extends BasePopup {

    @BindView(R.id.x4)
    public RecyclerView mRvList;

    @BindView(R.id.a1x)
    public TextView mTvNum;

    /**
     * Created in setupPopupView and null until then, which is why locateSong checks it before use.
     */
    public MusicListAdapter adapter;
    /**
     * Set only by showSongs. locateSong loops over it, so showSongs must have run before
     * locateSong is called.
     */
    public List<MusicEntity> songs;
    /**
     * Called when removals leave the adapter with no items.
     */
    public OnListEmptyListener emptyListener;

    public MusicListPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_600));
        setOutSideDismiss(true);
        setClipChildren(false);
        setBlurBackgroundEnable(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gi;
    }

    @Override
    public void setupPopupView(View view) {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; showSongs supplies the list later.
        adapter = new MusicListAdapter(R.layout.co, null);
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> onSongClick(adapter, view1, position));
        adapter.setOnItemChildClickListener((adapter, view12, position) -> onSongChildClick(adapter, view12, position));
        // A drag can only start from the child view mu, because drag on long press is turned off
        // below.
        adapter.getDraggableModule().setToggleViewId(R.id.mu);
        adapter.getDraggableModule().setDragOnLongPressEnabled(false);
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            // Stores where the drag began, because onItemDragEnd receives only the final position.
            // For example, dragging item 2 to slot 5 sends moveMusic(2, 5).
            private int fromPosition;
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                fromPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // By the time the service is told, the adapter has already reordered its own data.
                // If the call throws, the stack trace is printed and the adapter keeps the new
                // order.
                try {
                    ((BaseMvpActivity) MusicListPopup.this.context).playerService.moveMusic(fromPosition, pos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnListEmptyListener(OnListEmptyListener listener) {
        this.emptyListener = listener;
    }

    /**
     * Updates the highlight, then scrolls to the first entry whose id equals songId. If no entry
     * matches, it does not scroll. TextUtils.equals treats two nulls as equal.
     */
    public void locateSong(String songId, boolean isPlay) {
        if (adapter != null) {
            adapter.setHighlight(songId, isPlay);
        }
        int index = 0;
        for (MusicEntity entity : songs) {
            if (TextUtils.equals(entity.getId(), songId)) {
                mRvList.scrollToPosition(index);
                return;
            }
            index ++;
        }
    }

    /**
     * Replaces the list, highlights songId as playing, updates the count and scrolls to the song,
     * all before calling showPopupWindow.
     */
    public void showSongs(List<MusicEntity> list, String songId) {
        this.songs = list;
        adapter.setList(list);
        adapter.setHighlight(songId, true);
        // The count uses the size of the list passed in; for example, 12 songs formats
        // songlist_count with 12.
        mTvNum.setText(getContext().getString(R.string.songlist_count, list.size()));
        int index = 0;
        // This is the same search as in locateSong, but over the new list, and the first match
        // wins.
        for (MusicEntity entity : list) {
            if (TextUtils.equals(entity.getId(), songId)) {
                mRvList.scrollToPosition(index);
                break;
            }
            index ++;
        }
        showPopupWindow();
    }

    private void onSongClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's whole list and the tapped index to playList, not just the tapped
        // song.
        try {
            ((BaseMvpActivity) context).playerService.playList(this.adapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child with id mi does anything; clicks on other children are ignored.
        if (view.getId() == R.id.mi) {
            try {
                ((BaseMvpActivity) context).playerService.removeMusic(this.adapter.getItem(position));
                this.adapter.removeAt(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The count is refreshed from the adapter even when removal failed. The empty listener
            // fires once the adapter holds zero items, for example after removing the only song in
            // the list.
            mTvNum.setText(getContext().getString(R.string.songlist_count, this.adapter.getData().size()));
            if (this.adapter.getData().size() == 0) {
                if (emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }
        }
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Moves the view from getContentView() down by its own height over 100 ms.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(getContentView(), View.TRANSLATION_Y,
                        0, getContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // The reverse of onCreateDismissAnimator: moves the view from its full height back to 0 over 100 ms.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(getContentView(), View.TRANSLATION_Y,
                        getContentView().getHeight(), 0);
        animator.setDuration(100);
        return animator;
    }

    /**
     * The host implements this to react when removals have emptied the queue.
     */
    public interface OnListEmptyListener {
        void onEmpty();
    }
}
