/*
 * Keeps one process-wide record of live activities and a shared list of MusicEntity objects. After
 * register is called with the Application, the lifecycle listener adds each activity when it is
 * created and removes it when it is destroyed. The activities list therefore holds, in creation
 * order, those created but not yet destroyed. The single instance comes from InstanceHolder and is
 * created when that holder class is first initialized.
 */
package com.music.per;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.su.per.bean.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
  public static ActivityTracker getInstance() {
    return InstanceHolder.getInstance();
  }

  public Context appContext;
  public final List<Activity> activities = new ArrayList<>();
  public final ArrayList<MusicEntity> musicEntities = new ArrayList<>();

  /**
   * Returns the list object itself rather than a copy, so a caller that changes it changes the
   * list every other caller sees.
   */
  public ArrayList<MusicEntity> getMusicEntities() {
    return musicEntities;
  }

  public void register(Application application) {
    appContext = application.getApplicationContext();
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
  }

  public ActivityTracker() {
  }

  public static class InstanceHolder {
    public static ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
      return INSTANCE;
    }
  }

  public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Log.i("Activity", "onCreate: " + activity.getClass().getSimpleName());
      activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      Log.i("Activity", "onDestroy: " + activity.getClass().getSimpleName());
      activities.remove(activity);
    }
  }
}
