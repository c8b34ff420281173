/*
 * Shows a bottom sheet listing the user's song lists so the songs the caller put in selectedMusic
 * or selectedMusics can be added to one of them. The sheet also offers a button that collects the
 * whole selection and a button that opens CreateSonglistPopup to make a new list. setupPopupView
 * builds the adapter, asks the presenter for the lists and registers with EventBus. The presenter
 * answers through showSongList, and each BooleanHolder event reloads the lists until onDestroy
 * unregisters. The caller must set the selection fields before the user taps a row.
 */
package com.su.per.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.per.BooleanHolder;
import com.music.per.SonglistView;
import com.music.per.SonglistPresenter;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.su.per.madapter.SonglistAdapter;
import com.supermusic.free.music.download.music.free.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddToSonglistPopup extends BasePopup<SonglistPresenter> implements SonglistView {
    @BindView(R.id.g6)
    public ConstraintLayout mColl;
    @BindView(R.id.x_)
    public RecyclerView mResList;
    /**
     * Used only while selectedMusics is null, because the row click checks the list first.
     */
    public MusicEntity selectedMusic;
    public List<MusicEntity> selectedMusics;

    /**
     * The base popup and the create dialog opened from it use this context.
     */
    public AddToSonglistPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gf;
    }

    @Override
    public void initView() {
        component.inject(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.g6, R.id.my})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.g6: {
                // With no list selected this button does nothing; a lone selectedMusic is not
                // collected here.
                if (selectedMusics != null) {
                    presenter.collectMusics(selectedMusics);
                }
                break;
            }
            case R.id.my: {
                // A new dialog is built on each tap, and setEditingSonglist(null) is the call that
                // shows it, in create mode with an empty name.
                CreateSonglistPopup createSonglistPopup = new CreateSonglistPopup(context);
                createSonglistPopup.setEditingSonglist(null);
                break;
            }
        }

    }

    @Override
    public void setupPopupView(View alertView) {
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed popup.
        EventBus.getDefault().register(this);
        // The adapter starts with no data and is filled when the presenter calls showSongList, so
        // that callback must not arrive before this line runs.
        songlistAdapter = new SonglistAdapter(R.layout.cx, null);
        mResList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mResList.setAdapter(songlistAdapter);
        presenter.loadSonglists();
        songlistAdapter.setOnItemClickListener(this::onSonglistItemClick);
    }

    public SonglistAdapter songlistAdapter;

    /**
     * pos indexes the adapter's current list, so the song list passed on is the row the user saw
     * when tapping.
     */
    private void onSonglistItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
        if (selectedMusics != null)
            presenter.addMusicsToSonglist(selectedMusics, songlistAdapter.getItem(pos));
        else if (selectedMusic != null) {
            presenter.addMusicToSonglist(selectedMusic, songlistAdapter.getItem(pos));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Any BooleanHolder post reloads the lists whatever its value holds; delivery on the main
     * thread is needed because the result updates the RecyclerView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(BooleanHolder booleanHolder) {
        presenter.loadSonglists();
    }
    @Override
    public void showLoading() {
        // The presenter's loading signal closes this popup instead of showing a spinner.
        dismiss();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSongList(List<SongListEntity> songListEntities) {
        // Replaces the adapter's whole data set, so rows from an earlier load do not linger.
        songlistAdapter.setNewInstance(songListEntities);
    }
    @Override
    public Animator getExitAnimator() {
        // Slides the view down by its own measured height over 100 ms; for example, a 600 px tall
        // sheet moves from 0 to 600.
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnimateView(), View.TRANSLATION_Y, 0, getAnimateView().getHeight());
        anim.setDuration(100);
        return anim;
    }

    @Override
    public Animator getEnterAnimator() {
        // The reverse of the exit slide, from the view's full height back to 0, also over 100 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnimateView(), View.TRANSLATION_Y, getAnimateView().getHeight(), 0);
        anim.setDuration(100);
        return anim;
    }
}
