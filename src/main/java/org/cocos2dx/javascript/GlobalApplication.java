/*
 * Keeps the app-open ad manager's shared static state in step with the activity lifecycle, so an
 * app-open ad is offered each time the app comes to the foreground. onCreate sets the revenue
 * endpoint from manifest meta-data and records the start time. It then registers itself for
 * lifecycle callbacks and builds the manager.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.AdsSdkUtils;

import org.cocos2dx.javascript.admob.AppOpenAdManager;

import java.util.Date;

import revenue.RevenueTracker;

/**
 * The game's application: starts the app-open ad manager, keeps its current activity and
 * foreground state, and asks it to show whenever the app comes to the foreground.
 */
public class GlobalApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    private AppOpenAdManager appOpenAdManager;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        RevenueTracker.endpoint = AdsSdkUtils.getMetaDataInApp(this, RevenueTracker.REPORT_URL_KEY);
        AppOpenAdManager.startTime = new Date().getTime();
        registerActivityLifecycleCallbacks(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        AppOpenAdManager.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppOpenAdManager.currentActivity = activity;
        // The count of started activities rises on each start and falls on each stop. Only its
        // step from 0 to 1, when the app comes to the foreground, sets isForeground and asks for
        // an ad.
        if (startedActivities++ == 0) {
            AppOpenAdManager.isForeground = true;
            appOpenAdManager.showAdIfAvailable(activity, () -> { });
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppOpenAdManager.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (--startedActivities == 0) {
            AppOpenAdManager.isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is still the current one, so an activity that
        // started meanwhile is not lost.
        if (AppOpenAdManager.currentActivity == activity) {
            AppOpenAdManager.currentActivity = null;
        }
    }
}
