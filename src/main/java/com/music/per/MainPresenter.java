package com.music.per;

import android.app.Activity;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.MusicEntityDao;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: scans the device's audio store into the local music, and imports the sister app's
 * data on the first start.
 */
public class MainPresenter extends BasePresenter<MusicView> {
    public static final int MUSIC_LOADER_ID = 1;

    public MainPresenter(MusicLibrary repository, AppConfig3 resourceFactory) {
        super(repository, resourceFactory);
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
     * Local music is kept as song rows marked isLocalMusic (what the lists of local songs query).
     * A song already stored under the same id keeps its row, with its play counts and songlists;
     * new ones are inserted. Returns the stored rows in scan order.
     */
    public final List<MusicEntity> storeLocalMusic(List<MusicEntity> musics) {
        MusicEntityDao dao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
        List<MusicEntity> stored = new ArrayList<>();
        for (MusicEntity music : musics) {
            List<MusicEntity> rows = dao.queryBuilder().where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
            if (rows.isEmpty()) {
                dao.insert(music);
                stored.add(music);
            } else {
                stored.add(rows.get(0));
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
