/*
 * Runs the launch screen. initListener starts the ad controller and app config, sends one-time
 * events when the calendar-day count since install is 1 or 6, registers loadListener, and requests
 * the open ad. Two paths then leave for MainActivity through startMainAndFinish: a 4-second timer,
 * and the listener when the open ad is closed or fails to show. navigated, set when the
 * open-placement ad loads, stops the timer from leaving while the ad is up.
 */
package com.su.per.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.music.per.AdCallback;
import com.music.per.PlacementAdLoader;
import com.music.per.AdController;
import com.music.per.BaseMvpActivity;
import com.music.per.CallbackSubscriber;
import com.music.per.InstallTimeProvider;
import com.music.per.RxUtils;
import com.music.per.SpUtils;
import com.music.per.SplashBinding;
import com.su.per.base.BaseApp;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

public class SplashActivity extends BaseMvpActivity {

    public SplashBinding binding;

    /**
     * Shared between the ad listener and the 4-second timer; true means the ad path now decides
     * when the screen exits.
     */
    public boolean navigated;

    @Override
    public View createContentView() {
        binding = SplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Removes the listener before starting MainActivity so later loader callbacks do not reach
     * this screen; finish() then drops the splash from the back stack.
     */
    public final void startMainAndFinish() {
        PlacementAdLoader.removeListener(loadListener);
        startActivityTracked(this, new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Counts calendar days, not 24-hour periods, from the InstallTimeProvider time to now. Across
     * a year boundary, clear() and roll(-1) give the last day of the install year. For example,
     * install on day 364 of a 365-day year and today on day 2 gives (365 - 364) + 2 = 3; each
     * full year in between adds its days.
     */
    public int daysSinceInstall() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar installCalendar = Calendar.getInstance();
        installCalendar.setTime(new Date(InstallTimeProvider.getInstallTime(this)));
        if (installCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // Same year: a plain difference of day numbers, so day 40 to day 47 gives 7.
            return calendar.get(Calendar.DAY_OF_YEAR) - installCalendar.get(Calendar.DAY_OF_YEAR);
        } else {
            Calendar lastDayOfYear = Calendar.getInstance();
            lastDayOfYear.clear();
            lastDayOfYear.set(Calendar.YEAR, installCalendar.get(Calendar.YEAR));
            lastDayOfYear.roll(Calendar.DAY_OF_YEAR, -1);
            // Days left in the install year after the install day.
            int days = lastDayOfYear.get(Calendar.DAY_OF_YEAR) - installCalendar.get(Calendar.DAY_OF_YEAR);
            int dayOfYearToday = calendar.get(Calendar.DAY_OF_YEAR);
            // Adds the full length of each year strictly between the two; getActualMaximum returns
            // 365 or 366 for the year just set.
            for (int year = installCalendar.get(Calendar.YEAR) + 1; year < calendar.get(Calendar.YEAR); year++) {
                lastDayOfYear.set(Calendar.YEAR, year);
                days += lastDayOfYear.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return days + dayOfYearToday;
        }
    }

    /**
     * Logs the call, returns early on a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick with the "butterknife" tag before starting the activity.
     */
    public static void startActivityTracked(Activity activity, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
	      return;
      }

      BrandSafetyUtils.detectAdClick(intent, "butterknife");
      activity.startActivity(intent);
    }

    @Override
    public void initListener() {
        AdController.init(getApplication());
        BaseApp.getInstance().initAppConfig();
        // The SECONDARY flag lets the count-1 event fire at most once while the flag stays stored;
        // WEEKDARY does the same for count 6.
        if (!SpUtils.getBoolean(this, "SECONDARY", false) && daysSinceInstall() == 1) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1; the parts are not zero-padded, so the
            // ninth day of the first month reads year-1-9.
            AdController.reportEvent("次日启动", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            SpUtils.putValue(this, "SECONDARY", Boolean.TRUE);
        }
        if (!SpUtils.getBoolean(this, "WEEKDARY", false) && daysSinceInstall() == 6) {
            Calendar c = Calendar.getInstance();
            AdController.reportEvent("七日启动", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            SpUtils.putValue(this, "WEEKDARY", Boolean.TRUE);
        }
        // The listener is registered before the open ad is requested so an immediate load result
        // is not missed.
        PlacementAdLoader.addListener(loadListener);
        AdController.loadOpenAd();

        // Fall back to the main screen after 4 seconds unless an ad took over
        Observable.just("")
                .delay(4L, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new CallbackSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // navigated is never reset, so once an ad has loaded only its close or a
                        // failed show leaves this screen.
                        if (!navigated) {
                            startMainAndFinish();
                        }
                    }
                });
    }

    public AdCallback loadListener = new AdCallback() {
        @Override
        public void onAdError(String from, int code) {
        }

        @Override
        public void onAdRewarded(String from, boolean success) {

        }

        @Override
        public void onAdClicked(String from) {

        }

        @Override
        public void onAdShown(String from) {

        }

        @Override
        public void onAdFailedToShow(String from) {
            // Both a failed show and a close end the splash, which covers the exit that navigated
            // keeps the timer from taking.
            startMainAndFinish();
        }

        @Override
        public void onAdClosed(String from, boolean rewarded) {
            startMainAndFinish();
        }

        @Override
        public void onAdLoaded(String from, boolean success) {
            // The listener receives callbacks for every placement; only a successful load of the
            // open placement takes over the exit, and navigated is set before showing so the timer
            // no longer navigates.
            if (success && TextUtils.equals(from, AdController.getOpenPlacement())) {
                navigated = true;
                AdController.showOpenAd(null, false);
            }
        }

        @Override
        public void onAdStatusChanged(String from, boolean success) {

        }

        @Override
        public void onAdImpression(String from) {
        }
    };

    @Override
    public void onDestroy() {
        // Also removes the listener when the screen is destroyed without going through
        // startMainAndFinish, for example when the user leaves early.
        PlacementAdLoader.removeListener(loadListener);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, whose result is
        // returned as is.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

}
