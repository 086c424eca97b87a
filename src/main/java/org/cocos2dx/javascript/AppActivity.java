package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import org.cocos2dx.javascript.admob.AppBannerManager;
import org.cocos2dx.javascript.admob.AppInterstitialAdManager;
import org.cocos2dx.javascript.admob.AppRewardAdManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up the banner and the interstitial and rewarded ads; the game's script
 * reaches them through the static methods.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The script's static calls reach the activity through this field.
        instance = this;
        new AppBannerManager(this);
        AppInterstitialAdManager.getInstance().loadAd(this);
        AppRewardAdManager.getInstance().load(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it is still this activity, so a newer instance created before this one's
        // destroy stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static void showInterstitialAd() {
        // Calls before onCreate or after onDestroy do nothing.
        if (instance != null) {
            AppInterstitialAdManager.getInstance().showAd(instance);
        }
    }

    public static void showRewardedAd() {
        if (instance != null) {
            AppRewardAdManager.getInstance().show(instance);
        }
    }

    /** Stores the player's privacy consent, which the app-open ad waits for. */
    public static void setPrivacyAgreed(boolean agreed) {
        if (instance != null) {
            // Written to this activity's own preferences file, so readers must open that same
            // file.
            instance.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isAgreed", agreed).apply();
        }
    }
}
