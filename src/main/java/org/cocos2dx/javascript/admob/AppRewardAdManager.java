/*
 * Holds one lazily created manager that loads and shows an AdMob rewarded ad and forwards rewards
 * to the JavaScript game layer. load stores the ad on success and attaches revenue reporting. show
 * either posts a load to the UI thread, when no ad is held and none is loading, or attaches a
 * RewardFullScreenCallback and posts a RewardRunnable, both given this manager and the activity.
 * rewardCallBack runs a script on the GL thread.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GoogleAdIdUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import revenue.RevenueTracker;

public class AppRewardAdManager{

    private static final String TAG = "RewardedAd";
    private static AppRewardAdManager mInstance = null;


    public static AppRewardAdManager getInstance()
    {
        if (mInstance == null){
            mInstance = new AppRewardAdManager();
        }
        return mInstance;
    }

    private boolean isLoading = false;
    /**
     * Non-null only between a successful load callback and the next load call or failed load.
     */
    RewardedAd rewardedAd = null;
    Context mycontext = null;
    /**
     * Clears any held ad and sets isLoading until a callback runs, so show skips starting a duplicate
     * load.
     */
    public void load(Context context){
        mycontext = context;
        AdRequest request = new AdRequest.Builder().build();
        rewardedAd = null;
        isLoading = true;
        // Both callbacks clear isLoading, so a failed load does not block later show calls from
        // retrying.
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Handle the error.
                Log.d(TAG, adError.toString());
                rewardedAd = null;
                isLoading = false;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                Log.d(TAG, "Ad was loaded.");
                isLoading = false;

                // Each paid event reports revenue with the context given to load. Any reporting
                // exception is rethrown unchecked.
                rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        try {
                            RevenueTracker.reportRevenue(context.getPackageName(), GoogleAdIdUtils.getGoogleAdIdFromCache(context), GoogleAdIdUtils.GetRevenue(adValue), "Micro_USD");
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
            }
        });
    }
    /**
     * The script is posted to the GL thread, where the Cocos JavaScript bridge evaluates it in the
     * game's script context.
     */
    public void rewardCallBack(AppActivity context){
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.PlatformApi.getVideoReward()");
                Log.d(TAG, "call Rewarded");
            }
        });
    }
    public void show(Activity context){

        if (rewardedAd == null){
            // isLoading becomes true only when the posted load runs, so two show calls made before
            // then can each post a load.
            if(!isLoading){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        load(context);
                    }
                });
            }
        }
        else{
            // The callback and the runnable both receive this manager and the activity, and the
            // show itself is posted to the UI thread.
            rewardedAd.setFullScreenContentCallback(new RewardFullScreenCallback(this, context));
            context.runOnUiThread(new RewardRunnable(this, context));
        }
    }
}
