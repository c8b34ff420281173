package com.music.per;

import android.text.TextUtils;

import com.su.per.bean.greendao.MusicEntity;

/**
 * Looks up a playable or downloadable address for a video-site track. Each loadBy* names one
 * source; the answer comes back through onResolveSuccess or onResolveFailed with that source's
 * code, and the caller picks the next source after a failure. Only one lookup runs at a time.
 */
public class MusicUrlPresenter extends BasePresenter<MusicUrlView> {
    public static final int SOURCE_YTCC = 0;
    public static final int SOURCE_H5 = 1;
    public static final int SOURCE_MP3NOW = 4;

    public MusicUrlPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    public void loadByH5(boolean forPlay, MusicEntity musicEntity) {
        loadUrl(forPlay, musicEntity, SOURCE_H5);
    }

    public void loadByYtcc(boolean forPlay, MusicEntity musicEntity) {
        loadUrl(forPlay, musicEntity, SOURCE_YTCC);
    }

    public void loadByMp3Now(boolean forPlay, MusicEntity musicEntity) {
        loadUrl(forPlay, musicEntity, SOURCE_MP3NOW);
    }

    /**
     * Drops the running lookup; its result is never delivered.
     */
    public void cancelRequest() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * The request carries the track id, the source and the purpose (1 play, 2 download). An empty
     * address counts as a failure of that source.
     */
    private void loadUrl(boolean forPlay, MusicEntity musicEntity, int source) {
        cancelRequest();
        view.onResolveStart();
        subscription = repository.fetchMusicUrl(musicEntity.getId(), source, forPlay ? 1 : 2)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindUntilDestroy())
                .subscribeWith(new CallbackSubscriber<String>(view) {
                    @Override
                    public void onNext(String url) {
                        super.onNext(url);
                        view.onResolveFinish();
                        if (TextUtils.isEmpty(url)) {
                            view.onResolveFailed(musicEntity, source);
                        } else {
                            view.onResolveSuccess(musicEntity, url, source);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onResolveFinish();
                        view.onResolveFailed(musicEntity, source);
                    }
                });
    }
}
