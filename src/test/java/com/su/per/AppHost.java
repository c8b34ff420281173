package com.su.per;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.music.per.ExoCacheUtils;
import com.music.per.MusicPlaybackService;
import com.music.per.SpUtils;
import com.standin.server.StandInServer;
import com.su.per.activity.SplashActivity;
import com.su.per.play.XiaZaiService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import razerdp.basepopup.BasePopupInitializer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the program under Robolectric as its host does on a device: the stand-in server answers the
 * app's requests, the two services are bound to the screens, and the clock moves in small steps
 * while the app's background requests complete.
 */
public final class AppHost {
    public static StandInServer server;
    private static Application application;

    private AppHost() {
    }

    /**
     * Starts the stand-in server once per sandbox and points the app's server setting, which all
     * sandboxes of the JVM share, at it. Call it before the application is created (@BeforeClass).
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.launch();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("server.url", server.url());
        return server;
    }

    /**
     * Creates the libraries' content providers of the manifest, as the system does at start, then
     * the player and download services, whose binders answer every bind request.
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != application) {
            application = app;
            // The app's cached preferences and playback cache belong to this test's application.
            SpUtils.prefs = null;
            ExoCacheUtils.cache = null;
            // Static state that an earlier test's looper left half done (the looper is emptied between
            // tests): ButterKnife's click guard turned off, EventBus's main-thread poster marked busy.
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            setStatic(EventBus.class, "defaultInstance", null);
        }
        // Timers (Rx's computation scheduler) run on the app's clock; requests keep their threads.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp." + app.getPackageName() + ".BasePopupInitializer");
        bind(app, MusicPlaybackService.class);
        bind(app, XiaZaiService.class);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <S extends Service> S bind(Application app, Class<S> type) {
        Intent intent = new Intent(app, type);
        S service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    /**
     * Launches the program as the launcher does and runs it until the splash screen has handed
     * over to the next screen; returns that screen.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Intents of earlier screens are not this launch's.
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
        return next(splash.get());
    }

    /**
     * Builds and shows the screen that was started last from {@code from}; intents without a
     * component (the permission dialog, links) are passed over.
     */
    public static Activity next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(200);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the main looper's clock on in 10 ms steps, giving background threads real time to
     * deliver, until the condition holds or the time (of the app's clock) is up; then, for a loaded
     * machine's slow threads, waits as long in real time with the clock held.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long realEnd = System.currentTimeMillis() + millis;
        for (long t = 0; t < millis; t += 10) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep(1);
        }
        while (!condition.getAsBoolean() && System.currentTimeMillis() < realEnd) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Moves the app's clock on by millis. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep(1);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
