/*
 * Holds one lazily created manager that loads and shows an AdMob interstitial. loadAd drops any
 * held ad, marks a load in flight and starts an asynchronous load. The load callback stores the
 * ad, attaches revenue reporting and clears the flag. showAd either posts a new load to the UI
 * thread, when no ad is held and none is loading, or attaches a FullScreenCallback and shows the
 * held ad on the UI thread. A call that finds no ad shows nothing; only a later call can show the
 * ad it loads.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.javascript.GoogleAdIdUtils;

import revenue.RevenueTracker;

public class AppInterstitialAdManager {
    private static final String TAG = "Interstitial";
    private static AppInterstitialAdManager mInstance = null;

    public static AppInterstitialAdManager getInstance()
    {
        if (mInstance == null){
            mInstance = new AppInterstitialAdManager();
        }
        return mInstance;
    }

    /**
     * Non-null only between a successful load callback and the next loadAd call.
     */
    InterstitialAd mInterstitialAd = null;
    Context mycontext = null;
    private boolean isLoading = false;
    public void loadAd(Context context){
        AdRequest adRequest = new AdRequest.Builder().build();
        mycontext = context;
        // Cleared before loading so that a showAd call during the load finds no ad rather than the
        // previous one.
        mInterstitialAd = null;
        isLoading = true;
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Each paid event reports revenue with the context given to loadAd. Any
                        // reporting exception is rethrown unchecked.
                        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                try {
                                    RevenueTracker.reportRevenue(context.getPackageName(),
                                            GoogleAdIdUtils.getGoogleAdIdFromCache(context),
                                            GoogleAdIdUtils.GetRevenue(adValue),
                                            "Micro_USD");
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        });
                        Log.i(TAG, "onAdLoaded");
                        isLoading = false;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // On failure mInterstitialAd stays null, so the next showAd call with no
                        // load in flight starts a fresh load.
                        isLoading = false;
                    }
                });
    }
    /**
     * synchronized orders showAd calls on this instance only; the load callbacks write the same
     * fields without taking the lock.
     */
    public synchronized void showAd(Activity context){
        if (mInterstitialAd == null){
            if(!isLoading){
                // Marked here, so a second call before the posted load runs starts no other load.
                isLoading = true;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(context);
                    }
                });
            }
        }
        else{
            // The callback receives this manager and the activity, so it can act on them once the
            // ad's full-screen content ends.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, context));
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mInterstitialAd is read when the runnable runs, not when it is posted.
                    mInterstitialAd.show(context);
                }
            });
        }
    }
}
