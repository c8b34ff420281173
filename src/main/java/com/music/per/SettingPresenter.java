package com.music.per;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.su.per.base.BaseApp;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Cache size and clearing for the settings screen, and the import from the sister app named by the
 * config (the same job MainPresenter.syncMusic does on the first start).
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Size of the app's internal and external cache folders, formatted for display.
     */
    public void loadCacheSize() {
        Context context = BaseApp.getInstance();
        run(() -> Formatter.formatFileSize(context, sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir())),
                size -> view.showCacheSize(size));
    }

    /**
     * Deletes the contents of both cache folders, then shows the new size.
     */
    public void clearCache() {
        Context context = BaseApp.getInstance();
        run(() -> {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
            return true;
        }, done -> loadCacheSize());
    }

    /**
     * Imports songlists, songs and downloads from the sister app when the config names one that is
     * installed; the lists reload afterwards.
     */
    public void syncData() {
        String pkg = BaseApp.getInstance().getAppConfig().getSyncPackage();
        String start = BaseApp.getInstance().getAppConfig().getSyncStart();
        String end = BaseApp.getInstance().getAppConfig().getSyncEnd();
        if (TextUtils.isEmpty(pkg) || !DeviceUtils.isPackageInstalled(BaseApp.getInstance(), pkg)) {
            return;
        }
        view.showLoadingPopup();
        Observable.fromCallable(() -> repository.syncFromProvider(pkg, start, end))
                .compose(RxUtils.ioToMain())
                .compose(view.bindUntilDestroy())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean done) {
                        super.onNext(done);
                        view.hideLoadingPopup();
                        EventBus.getDefault().post(new BooleanHolder(true));
                    }
                });
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
