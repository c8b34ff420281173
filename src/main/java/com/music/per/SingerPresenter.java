/*
 * Presenter for a SingerView that loads singers and toggles whether one is collected. Each method
 * wraps a repository call in an RxJava Observable and composes RxUtils.ioToMain and the view's
 * lifecycle binding. Results are delivered through a CallbackSubscriber, which calls its base
 * onNext before the view callback. loadSingers merges a fetched page with the collected list, so
 * the view receives entities whose coll flag is already set.
 */
package com.music.per;

import android.text.TextUtils;

import com.su.per.bean.greendao.SingerEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SingerPresenter extends BasePresenter<SingerView> {

    public SingerPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * The repository call runs inside create, so it runs only when subscribed and under whatever
     * schedulers RxUtils.ioToMain applies. Its Boolean result is passed back with position so the
     * view can update that one item.
     */
    public void toggleFavorite(final SingerEntity singerEntity, final int position) {
        Observable.<Boolean>create(emitter -> {
            emitter.onNext(repository.toggleSingerCollect(singerEntity));
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        SingerPresenter.this.view.onFavoriteChanged(aBoolean, position);
                    }
                });
    }

    public void loadCollectedSingers() {
        Observable.<List<SingerEntity>>create(emitter -> {
            emitter.onNext(repository.getSingerEntities());
            emitter.onComplete();
        }).compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<SingerEntity>>(view) {
                    @Override
                    public void onNext(List<SingerEntity> singerEntities) {
                        super.onNext(singerEntities);
                        // Every entity returned by getSingerEntities is marked collected before
                        // display, because this list is the collected set itself.
                        for (SingerEntity singerEntity : singerEntities) {
                            singerEntity.setColl(true);
                        }
                        SingerPresenter.this.view.showSingers(singerEntities);
                    }
                });
    }

    public void loadSingers(int page) {
        // The map receives the raw emission from fetchSingers, casts it to ResultHolder and flags
        // collected singers in place before returning the same object. The log records which
        // thread the map runs on.
        repository.fetchSingers(page).map(self -> {
            AppLog.log("===xiancheng==" + Thread.currentThread().getName());
            try {
                List<SingerEntity> collectedSingers = repository.getSingerEntities();
                ResultHolder resultHolder = (ResultHolder) self;
                List<SingerEntity> apiResults = (List<SingerEntity>) resultHolder.getData();

                //标记已收藏的歌手
                for (SingerEntity collectedSinger : collectedSingers) {
                    for (SingerEntity apiResult : apiResults) {
                        if (TextUtils.equals(collectedSinger.getAuthorId(), apiResult.getAuthorId())) {
                            apiResult.setColl(true);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Any exception in the block, such as a failed cast or a null list, is swallowed. The
            // unchanged emission is then passed on, so the page still shows, only without coll
            // flags.
            return self;
        }).compose(RxUtils.ioToMain()).compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle()).subscribe(new CallbackSubscriber<List<SingerEntity>>(view) {
            @Override
            public void onNext(List<SingerEntity> singerEntities) {
                // The subscriber is typed as List<SingerEntity>, so RxUtils.handleResult is the
                // step that turns the ResultHolder into that list before it arrives here.
                super.onNext(singerEntities);
                SingerPresenter.this.view.showSingers(singerEntities);
            }
        });
    }
}
