package com.music.per;

import android.app.Activity;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.DaoSession;
import com.su.per.bean.greendao.JoinMusicListDao;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.MusicEntityDao;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main screen: scans the device's audio store into the local music, and imports the sister app's
 * data on the first start.
 */
public class MainPresenter extends BasePresenter<MainView> {
    public static final int MUSIC_LOADER_ID = 1;

    public MainPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Starts the audio-store loader. Each result (the first one, and a new one whenever the store
     * changes) is stored as the local music list and then shown.
     */
    public void loadMusic(Activity activity) {
        activity.getLoaderManager().initLoader(MUSIC_LOADER_ID, null,
                new MusicLoaderCallbacks(activity, musics -> saveLocalMusic(new ArrayList<>(musics))));
    }

    public final void saveLocalMusic(List<MusicEntity> musics) {
        Observable.fromCallable(() -> storeLocalMusic(musics))
                .compose(RxUtils.ioToMain())
                .compose(view.bindUntilDestroy())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> stored) {
                        super.onNext(stored);
                        view.showLocalMusic(stored);
                    }
                });
    }

    /**
     * Local music is kept as song rows marked isLocalMusic (MusicLibrary.getLocalMusic). A song
     * already stored under the same id keeps its row, with its play counts and songlists; new ones
     * are inserted; a stored local song the scan no longer finds is deleted with its songlist
     * entries, as MusicLibrary.deleteLocalMusic does. Returns the stored rows in scan order.
     */
    public final List<MusicEntity> storeLocalMusic(List<MusicEntity> musics) {
        DaoSession session = BaseApp.getInstance().getDaoSession();
        MusicEntityDao dao = session.getMusicEntityDao();
        List<MusicEntity> stored = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (MusicEntity music : musics) {
            ids.add(music.getId());
            List<MusicEntity> rows = dao.queryBuilder().where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
            if (rows.isEmpty()) {
                dao.insert(music);
                stored.add(music);
            } else {
                stored.add(rows.get(0));
            }
        }
        for (MusicEntity gone : repository.getLocalMusic()) {
            if (!ids.contains(gone.getId())) {
                session.getJoinMusicListDao().deleteInTx(session.getJoinMusicListDao().queryBuilder()
                        .where(JoinMusicListDao.Properties.MId.eq(gone.get_id())).list());
                dao.delete(gone);
            }
        }
        return stored;
    }

    /**
     * Copies the sister app's database and downloads in (MusicLibrary.syncFromProvider, which takes
     * at least half a second), then lets the view close its progress popup.
     */
    public void syncMusic(String pkg, String start, String end) {
        Observable.fromCallable(() -> repository.syncFromProvider(pkg, start, end))
                .compose(RxUtils.ioToMain())
                .compose(view.bindUntilDestroy())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean done) {
                        super.onNext(done);
                        view.hideProgress();
                    }
                });
    }
}
