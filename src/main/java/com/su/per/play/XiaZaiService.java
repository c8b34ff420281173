/*
 * Runs song downloads behind a bound binder: clients add, cancel, delete or query downloads and
 * register callbacks that receive status, completion and failure events. startDownloadTask claims
 * an id in downloadTasks with a null placeholder and saves the entry. It then either builds an
 * okdownload task at once or first asks urlResolver for a URL, whose result comes back through the
 * MusicUrlView methods below. downloadTasks is the shared state: it blocks duplicate starts, and
 * through stopForegroundIfIdle and the loop in onHandleWork it decides when the foreground
 * notification goes and when queued work ends. Download results return through downloadListener,
 * which retries some failures once before dropping the id and broadcasting.
 */
package com.su.per.play;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.music.per.ActivityComponent;
import com.music.per.AppLog;
import com.music.per.AdController;
import com.music.per.BaseJobService;
import com.music.per.CallbackSubscriber;
import com.music.per.ComponentBuilder;
import com.music.per.DefaultSongListIds;
import com.music.per.DeviceUtils;
import com.music.per.DownloadListener;
import com.music.per.MusicUrlView;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.music.per.IDownloadCallback;
import com.music.per.IDownloadService;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.music.per.MusicLibrary;
import com.music.per.MusicUrlPresenter;
import com.music.per.SpUtils;
import com.music.per.ToastUtils;
import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.music.per.RxUtils;
import com.supermusic.free.music.download.music.free.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class XiaZaiService extends BaseJobService implements MusicUrlView {
    /**
     * Holds the client callbacks registered through the binder. Every broadcast here pairs
     * beginBroadcast with finishBroadcast in a finally block, so the list is released even when a
     * RemoteException ends the loop early.
     */
    public RemoteCallbackList<IDownloadCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Keyed by song id. A key mapped to null means the id is claimed while its URL is still being
     * resolved, and a non-null value is the enqueued DownloadTask. Duplicate checks, isDownloading
     * and the idle checks test only whether the key is present.
     */
    public Map<String, DownloadTask> downloadTasks = new HashMap<>();
    /**
     * Time in milliseconds when the latest URL resolve request started; onResolveSuccess subtracts
     * it to report how long resolving took.
     */
    public long lastRequestTime;
    public Handler handler;
    public ActivityComponent appComponent;
    @Inject
    public MusicLibrary musicRepository;
    @Inject
    public MusicUrlPresenter urlResolver;
    public NotificationManager notificationManager;

    /**
     * All work uses job id 1, and each piece of work stays in onHandleWork until downloadTasks is
     * empty.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, XiaZaiService.class, 1, work);
    }

    /**
     * Every task is enqueued with this one listener, including retries, so the outcome of each
     * attempt comes back to the same callbacks.
     */
    public final DownloadListener downloadListener = new DownloadListener(new DownloadListener.DownloadCallback() {
        @Override
        public void onFailed(DownloadTask task, String id, String msg) {
            // These two transient network errors re-enqueue the same task without touching
            // downloadTasks, once: tag 1 marks a task that has had its retry, whose failure is
            // reported below.
            if (msg != null && msg.contains("Failure in SSL library") && task.getTag(1) == null) {
                task.addTag(1, msg);
                // Enqueuing the same task object again keeps its MusicEntity tag and tag 1, so a
                // second failure of this kind skips both retry branches.
                task.enqueue(downloadListener);
                return;
            }
            if (msg != null && msg.contains("unexpected end of stream") && task.getTag(1) == null) {
                task.addTag(1, msg);
                task.enqueue(downloadListener);
                return;
            }

            // The first other failure retries once with the id kept, so cancel, delete and
            // isDownloading still find the task. The retry's failure lands in the else branch
            // because tag 1 is set, and removes the id.
            if (downloadTasks.containsKey(id) && task.getTag(1) == null) {
                task.addTag(1, msg);
                task.enqueue(downloadListener);
                AppLog.log(msg + "===下载失败==1=" + id);
            } else {
                // Dropping the id before stopForegroundIfIdle lets the idle check see that this
                // download is gone.
                downloadTasks.remove(id);
                stopForegroundIfIdle();
                AppLog.log(msg + "===下载失败==2=" + id);
                // The plain tag is the MusicEntity stored in createDownloadTask.
                MusicEntity musicEntity = (MusicEntity) task.getTag();
                musicEntity.setStartDownload(false);
                int itemCount = callbacks.beginBroadcast();
                try {
                    for (int i = 0; i < itemCount; i++) {
                        callbacks.getBroadcastItem(i).onDownloadFailed(id);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
            }
        }

        @Override
        public void onCompleted(DownloadTask task, String id) {
            // Removed before stopForegroundIfIdle below, so finishing the last download takes the
            // service out of the foreground.
            if (downloadTasks.containsKey(id)) downloadTasks.remove(id);
            MusicEntity musicEntity = (MusicEntity) task.getTag();
            // With true, persistMusic first sends status 2 for the id through resetMusicStatus and
            // then saves the completed state through the repository.
            persistMusic(musicEntity, true);
            stopForegroundIfIdle();
            int itemCount = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < itemCount; i++) {
                    callbacks.getBroadcastItem(i).onDownloadCompleted(id);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }

        @Override
        public void onStatusChanged(String id, int status, String msg) {
            // Status events are passed to the clients unchanged.
            broadcastStatus(id, status, msg);
        }
    });

    public final IDownloadService.DownloadServiceStub binder = new IDownloadService.DownloadServiceStub() {
        @Override
        public void addDownload(MusicEntity musicEntity) throws RemoteException {
            // The download starts before the count check below; this method neither reads nor
            // lowers the stored count, and startDownloadTask does not read its second argument.
            startDownloadTask(musicEntity, true);
            AdController.reportEvent("下载", "下载一次");
            // Reads the stored count with a default of 20; only at exactly zero are the two events
            // reported and a reward ad loaded.
            if (SpUtils.getInt(XiaZaiService.this, "DOWNLOAD_COUNT", 20) == 0) {
                AdController.reportEvent("下载", "下载次数用完");
                AdController.loadRewardAd();
            }
        }

        @Override
        public void cancelDownload(MusicEntity musicEntity) throws RemoteException {
            // Cancel keeps the stored record, while deleteDownload below also removes it
            // asynchronously.
            cancelTask(musicEntity, false);
        }

        @Override
        public void deleteDownload(MusicEntity musicEntity) throws RemoteException {
            cancelTask(musicEntity, true);
        }

        @Override
        public boolean isDownloading(MusicEntity musicEntity) throws RemoteException {
            //当前下载列表中是否存在
            return downloadTasks.containsKey(musicEntity.getId());
        }

        @Override
        public void downloadAll(List<MusicEntity> data) throws RemoteException {
            startAllDownloads(data);
        }

        @Override
        public void toggleDownload(MusicEntity musicEntity) throws RemoteException {
            //重新下载
            restartTask(musicEntity);
        }

        @Override
        public void registerDownloadCallback(IDownloadCallback cb) throws RemoteException {
            callbacks.register(cb);
        }

        @Override
        public List<MusicEntity> getDownloads() throws RemoteException {
            return musicRepository.getDownloadedMusic(false);
        }

        @Override
        public void reset() throws RemoteException {
            // onReset has an empty body, so reset changes nothing.
            onReset();
        }

        @Override
        public void unregisterDownloadCallback(IDownloadCallback cb) throws RemoteException {
            callbacks.unregister(cb);
        }
    };

    /**
     * 开始列表中所有的下载任务
     */
    public final void startAllDownloads(List<MusicEntity> list) {

        for (MusicEntity musicEntity : list) {
            // Each entry goes through the same duplicate check, so ids that are already resolving
            // or downloading are skipped and each remaining one starts on its own.
            startDownloadTask(musicEntity, true);
        }

    }

    public final void restartTask(MusicEntity musicEntity) {
        // Goes through the same duplicate check as addDownload: an id still in downloadTasks is
        // ignored, so a restart takes effect only after the earlier attempt has been removed.
        startDownloadTask(musicEntity, true);
    }

    @Override
    public void onResolveFinish() {

    }

    public final void onReset() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance, so all clients share one downloadTasks map
        // and one callback list.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        handler = new Handler();
        appComponent = ComponentBuilder.builder().appComponent(BaseApp.getInstance().getAppComponent()).build();
        // Injection has to come before the null check below, because urlResolver and
        // musicRepository are only filled here.
        appComponent.inject(this);
        if (urlResolver != null) {
            urlResolver.attachView(this);
        }
        //设置最大并发执行数
        DownloadDispatcher.setMaxParallelRunningCount(5);

    }

    @Override
    public void onDestroy() {
        AppLog.log("===xiazaides==");
        if (urlResolver != null) {
            // Detached so the presenter no longer calls back into a destroyed service.
            urlResolver.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onHandleWork(@NonNull Intent work) {
        // Keeps the work, and with it the started service, alive while any download is pending.
        while (!downloadTasks.isEmpty()) {
            // Polls once a second. Download callbacks and cancellations empty the map, which lets
            // this loop and then the work finish.
            SystemClock.sleep(1000);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.log("====xiazai=ser=" + this.toString());

        // Posts the notification and calls startForeground on every start command; this answers
        // the startForegroundService call that startDownloadTask makes on API 26 and later.
        showDownloadNotification(true);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 广播状态
     */

    public final void broadcastStatus(String id, int status, String msg) {
        int itemCount = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < itemCount; i++) {
                callbacks.getBroadcastItem(i).onDownloadStatus(id, status, msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }


    public final void showDownloadNotification(boolean foreground) {
        // On Android O and later the channel is created only while it is missing, with sound,
        // vibration, lights and badge turned off; later calls reuse the existing channel.
        String id = "com.com.supermusic.free.music.download.music.free.music_notification.channel_for_download";
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(id) == null) {
            String name = "FM_MUSIC";
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, id)
                .setSmallIcon(R.drawable.oo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setShowWhen(false)
                .setContentTitle(getString(R.string.download_ing))
                .setAutoCancel(false)
                .setOngoing(true)
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        } else {
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        Notification notification = notificationBuilder.build();
        // Notification id 2 is shared by notify, startForeground and the cancel in
        // stopForegroundIfIdle.
        notificationManager.notify(2, notification);
        if (foreground) {
            startForeground(2, notification);
        }

    }


    /**
     * 开始下载任务
     */
    public final void startDownloadTask(MusicEntity musicEntity, boolean fromUser) {
        // A repeated add for an id that is resolving or downloading returns here, with no status
        // broadcast and no start command.
        if (downloadTasks.containsKey(musicEntity.getId())) {
            return;
        }
        // Starting itself as a started service keeps it running after clients unbind;
        // onStartCommand then puts it in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, XiaZaiService.class));
        } else {
            startService(new Intent(this, XiaZaiService.class));
        }


        //本地没有,则先持久化
        persistMusic(musicEntity, false);
        // The null placeholder claims the id before any asynchronous step, so calls made while the
        // URL resolves return early, and createDownloadTask accepts only this claimed, still empty
        // slot.
        downloadTasks.put(musicEntity.getId(), null);
        //开始下载
        broadcastStatus(musicEntity.getId(), 0, "");
        // With no network the claim is dropped at once and clients get onDownloadFailed; the
        // entity has already been saved above.
        if (!DeviceUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.network_err));
            markDownloadFailed(musicEntity);
            return;
        }
        // The download URL is resolved first, and the result arrives in onResolveSuccess or
        // onResolveFailed.
        if (musicEntity.getIs_mv() == 1 || (!TextUtils.isEmpty(musicEntity.getPic()) && musicEntity.getPic().contains("i.ytimg.com"))) {
            //mv，先获取下载url
            lastRequestTime = System.currentTimeMillis();
            // The config flag picks the first resolver: H5 when it is set, YTCC otherwise.
            // onResolveFailed continues the chain from there.
            if (AdController.getConfigBoolean("url_type_h5")) {
                //使用h5
                urlResolver.loadByH5(false, musicEntity);
            } else {
                urlResolver.loadByYtcc(false, musicEntity);
            }
        } else {
            //非mv，直接用
            createDownloadTask(musicEntity);
        }
    }

    /**
     * 创建下载任务并开始下载
     */
    public final void createDownloadTask(MusicEntity musicEntity) {
        AppLog.log("===download=url==" + musicEntity.getUrl());
        // Returns unless the id is claimed with an empty slot. A download cancelled while
        // resolving has lost its key, so a late URL is dropped, and a second successful resolve
        // cannot create a second task.
        if (!downloadTasks.containsKey(musicEntity.getId()) || downloadTasks.get(musicEntity.getId()) != null)
            return;
        // The file is named by the song id inside downloadDir. It uses one connection, callbacks
        // on the UI thread and progress at most every 20 ms. Because setPassIfAlreadyCompleted is
        // false, a file that was already completed is downloaded again.
        DownloadTask task = new DownloadTask.Builder(musicEntity.getUrl(), DefaultSongListIds.downloadDir, musicEntity.getId())
                .setConnectionCount(1)
                .setAutoCallbackToUIThread(true)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(20)
                .build();
        task.setTag(musicEntity);
        task.enqueue(downloadListener);
        // Replaces the null placeholder with the running task, so cancelTask can now cancel it.
        downloadTasks.put(musicEntity.getId(), task);
    }

    /**
     * 将正在下载的歌曲存入数据库
     *
     * @param downloadCompleted 是否已完成下载，即需要更新歌曲url
     */
    public final void persistMusic(MusicEntity musicEntity, boolean downloadCompleted) {
        // Local songs skip both the status record and the repository write.
        if (musicEntity.getIsLocalMusic()) return;
        if (downloadCompleted) {
            resetMusicStatus(musicEntity.getId());
        }
        // The repository write runs inside an Observable map, so the scheduling in
        // RxUtils.ioToMain applies to it; the empty string it emits is ignored.
        Observable.just(musicEntity)
                .map((MusicEntity p) -> insertMusic(musicEntity, downloadCompleted, p))
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }
                });

    }

    private String insertMusic(MusicEntity musicEntity, boolean downloadCompleted, MusicEntity p) throws Throwable {
        musicRepository.setDownloadState(musicEntity, downloadCompleted);
        return "";
    }

    public final void stopForegroundIfIdle() {
        if (downloadTasks.isEmpty()) {
            // On API 26 and 27 notification id 2 is also cancelled explicitly, besides the
            // stopForeground(true) below.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (notificationManager != null) {
                    notificationManager.cancel(2);
                }
            }
            // Reached only when no id remains, which includes ids still waiting for a URL.
            stopForeground(true);
        }
    }

    /**
     * 移除下载歌曲
     */
    public final void removeMusicAsync(MusicEntity musicEntity) {
        Observable.just(musicEntity)
                .map((MusicEntity p) -> removeMusic(musicEntity, p))
                .compose(RxUtils.ioToMain())
                .subscribe(new CallbackSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }
                });
    }

    private String removeMusic(MusicEntity musicEntity, MusicEntity p) throws Throwable {
        musicRepository.deleteDownloadedMusic(musicEntity);
        return "";
    }

    public final void markDownloadFailed(MusicEntity musicEntity) {
        musicEntity.setStartDownload(false);
        // Drops the claim before the idle check, so a failure on the last pending id takes the
        // service out of the foreground.
        if (downloadTasks.containsKey(musicEntity.getId())) downloadTasks.remove(musicEntity.getId());
        stopForegroundIfIdle();
        int itemCount = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < itemCount; i++) {
                callbacks.getBroadcastItem(i).onDownloadFailed(musicEntity.getId());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    @Override
    public <V> LifecycleTransformer<V> bindUntilDestroy() {
        // bindUntilDestroy and bindToLifecycle both end a stream at the same DESTROY event.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showLoadingPopup() {

    }

    @Override
    public void hideLoadingPopup() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }

    @Override
    public void onResolveStart() {

    }

    @Override
    public void onResolveSuccess(MusicEntity musicEntity, String url, int sourceType) {
        // The literal 2 is labelled YT5S, while the other sources are compared with
        // MusicUrlPresenter constants.
        if (sourceType == 2) {
            // Elapsed time is sent in tenths of a second: 2500 ms gives "25". lastRequestTime is
            // set when each resolver request starts.
            AdController.trackEvent("获取URL时长", "YT5S方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (sourceType == MusicUrlPresenter.SOURCE_YTCC) {
            AdController.trackEvent("获取URL时长", "YTCC方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (sourceType == MusicUrlPresenter.SOURCE_MP3NOW) {
            AdController.trackEvent("获取URL时长", "MP3NOW方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        } else if (sourceType == MusicUrlPresenter.SOURCE_H5) {
            AdController.trackEvent("获取URL时长", "H5方式", String.valueOf((System.currentTimeMillis() - lastRequestTime) / 100));
        }
        musicEntity.setUrl(url);
        createDownloadTask(musicEntity);
    }

    @Override
    public void onResolveFailed(MusicEntity musicEntity, int sourceType) {
        // Restarts the clock, so the next resolver's reported time does not include the failed
        // attempt.
        lastRequestTime = System.currentTimeMillis();

        // Fallback chain: with the flag set it runs H5, then YTCC, then MP3NOW, then fails;
        // without the flag it runs YTCC, then H5, then MP3NOW, then fails. For example, with the
        // flag false a YTCC failure calls loadByH5, and that failure calls loadByMp3Now.
        if (sourceType == MusicUrlPresenter.SOURCE_MP3NOW) {
            AdController.trackEvent("获取URL时长", "MP3NOW方式", "失败");
            markDownloadFailed(musicEntity);
        } else if (sourceType == MusicUrlPresenter.SOURCE_H5) {
            if (AdController.getConfigBoolean("url_type_h5")) {
                urlResolver.loadByYtcc(false, musicEntity);
                AdController.trackEvent("获取URL时长", "H5方式", "第一级失败");
            } else {
                urlResolver.loadByMp3Now(false, musicEntity);
                AdController.trackEvent("获取URL时长", "H5方式", "第二级失败");
            }
        } else if (sourceType == MusicUrlPresenter.SOURCE_YTCC) {
            if (AdController.getConfigBoolean("url_type_h5")) {
                urlResolver.loadByMp3Now(false, musicEntity);
                AdController.trackEvent("获取URL时长", "YTCC方式", "第二级失败");
            } else {
                urlResolver.loadByH5(false, musicEntity);
                AdController.trackEvent("获取URL时长", "YTCC方式", "第一级失败");
            }
        } else {
            markDownloadFailed(musicEntity);
        }

    }

    /**
     * A null entity is ignored. Otherwise the claim is cancelled and removed whether or not a task
     * exists yet, and remove set to true also deletes the stored record.
     */
    public final void cancelTask(MusicEntity musicEntity, boolean remove) {
        if (musicEntity == null) return;
        musicEntity.setStartDownload(false);
        if (downloadTasks.containsKey(musicEntity.getId())) {
            if (downloadTasks.get(musicEntity.getId()) != null) {
                downloadTasks.get(musicEntity.getId()).cancel();
            }
            downloadTasks.remove(musicEntity.getId());
        }
        stopForegroundIfIdle();
        if (remove) {
            removeMusicAsync(musicEntity);
        }

    }

    //将下载完了的状态修改为2
    public final void resetMusicStatus(String id) {
        // Sends status 2 for the id through the repository; the result passes through
        // RxUtils.handleResult, and the emitted string is discarded.
        musicRepository.sendRecord(id, 2)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(new CallbackSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }
                });

    }

}
