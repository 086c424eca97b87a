/*
 * Loads an AdMob app open ad when constructed and shows it when the app state allows. Public
 * static fields are shared with other code: the current activity, whether the app is in the
 * foreground, whether an ad is on screen, and a start time. A load that completes within 3 seconds
 * of startTime shows at once if an activity is set. showAdIfAvailable checks its conditions in a
 * fixed order, then requires a stored privacy agreement before it shows. Dismissal or a failure to
 * show drops the ad, clears isShowingAd, notifies the listener and loads the next ad.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import org.cocos2dx.javascript.GlobalApplication;
import org.cocos2dx.javascript.GoogleAdIdUtils;

import revenue.RevenueTracker;

public class AppOpenAdManager {

    /**
     * Read by the load callback as the activity to show in; while it is null a freshly loaded ad
     * is only kept.
     */
    public static Activity currentActivity;
    /**
     * Must be true for showAdIfAvailable to proceed; nothing in this class sets it.
     */
    public static boolean isForeground;
    /**
     * Set just before showing and cleared in both end callbacks, so overlapping show calls return
     * early.
     */
    public static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch, compared against Date.getTime() when an ad finishes loading.
     */
    public static long startTime;

    private static final String LOG_TAG = "AppOpenAdManager";
    private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    private AppOpenAd appOpenAd = null;
    /**
     * True from the start of a load until either load callback runs.
     */
    private boolean isLoadingAd = false;

    public AppOpenAdManager(Context context) {
        loadAd(context);
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    private void loadAd(Context context) {
        // Skipping here prevents duplicate requests and keeps an already loaded ad from being
        // replaced.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, AD_UNIT_ID, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(LOG_TAG, "Ad was loaded.");
                appOpenAd = ad;
                // Cleared before the auto-show below, because showAdIfAvailable returns early
                // while isLoadingAd is true.
                isLoadingAd = false;
                ad.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        try {
                            RevenueTracker.reportRevenue(context.getPackageName(), GoogleAdIdUtils.getGoogleAdIdFromCache(context), GoogleAdIdUtils.GetRevenue(adValue), "Micro_USD");
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
                // With no activity the ad is kept, with its paid listener, but not shown.
                if(currentActivity == null){
                    return;
                }
                // Show right away only if the ad loaded within 3 seconds of startTime
                if (new Date().getTime() - startTime < (3 * 1000))
                {
                    // Example: a load that finishes 1,200 ms after startTime shows now, while one
                    // that finishes after 4,000 ms is kept for a later showAdIfAvailable call.
                    showAdIfAvailable(currentActivity, new GlobalApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            Log.d(LOG_TAG, "Ad was showed.");
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(LOG_TAG, loadAdError.getMessage());
                // The ad stays null, so the next showAdIfAvailable call reaches the not-ready
                // branch and retries the load.
                isLoadingAd = false;
            }
        });
    }


    /**
     * The checks run in order: already showing, loading, not in foreground, no ad, not agreed.
     * Only the no-ad branch calls the listener and starts a load; the other early returns leave
     * the listener uncalled.
     */
    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final GlobalApplication.OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.");
            return;
        }
        else if (isLoadingAd) {
            Log.d(LOG_TAG, "The app open ad is loading.");
            return;
        }
        else if(!isForeground){
            Log.d(LOG_TAG, "The app open ad is is no in Foreground.");
            return;
        }
        else if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.");
            // The listener is told the flow is complete even though nothing was shown, so the
            // caller is not left waiting.
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        // getPreferences reads this activity's own private preferences file. Until "isAgreed" is
        // stored as true there, a loaded ad is kept but never shown.
        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        boolean isAgreed = pref.getBoolean("isAgreed", false);
        if(!isAgreed){
            Log.d(LOG_TAG, "Privacy is not agreed yet.");
            return;
        }
        Log.d(LOG_TAG, "The app open ad is ready to show");



        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(LOG_TAG, "Ad dismissed fullscreen content.");
                        // The ad is cleared before loadAd because loadAd returns without loading
                        // while an ad is still available.
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d(LOG_TAG, adError.getMessage());
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(LOG_TAG, "Ad showed fullscreen content.");
                    }
                });
        // Set before the show is posted, so a call that arrives before the ad appears already sees
        // isShowingAd.
        isShowingAd = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appOpenAd.show(activity);
            }
        });
    }
}
