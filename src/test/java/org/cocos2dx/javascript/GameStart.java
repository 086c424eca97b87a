/*
 * Runs one fixed session in order: build AppActivity, grant privacy consent, ask the script's
 * bridge for an interstitial and then a rewarded ad, send the app to the background and bring it
 * back. After each call, step lets queued main-looper and background work settle, then prints
 * StandInAds.shown, which is never cleared here and so grows over the run. At the end it prints
 * the scripts the bridge evaluated and the bodies of the /revenue requests StandInServer received.
 * It asserts nothing, so a wrong result only shows in the printed output.
 */
package org.cocos2dx.javascript;

import com.google.android.gms.ads.internal.StandInAds;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import testsupport.Looping;

/**
 * The game's start under Robolectric, the host: launches GlobalApplication and AppActivity, plays
 * the game script's part and prints what happens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Prints the label first and the shown list last, so each printout reflects what the call just
     * before this step caused within settleMillis.
     */
    private static void step(String what, long settleMillis) {
        System.out.println("== " + what);
        Looping.settle(settleMillis);
        System.out.println("   ads shown: " + StandInAds.shown);
    }

    @Test
    public void run() throws Exception {
        // Created before the activity so that revenue reports sent from launch onward are
        // captured; the finally block stops it even when a step throws.
        StandInServer server = new StandInServer();
        try {
            ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
            step("launched (no consent yet): banner loads, no app-open ad", 500);
            AppActivity.setPrivacyAgreed(true);
            step("player agreed to the privacy terms", 100);
            AppActivity.showInterstitialAd();
            step("script: show interstitial", StandInAds.viewTimeMillis + 500);
            AppActivity.showRewardedAd();
            step("script: show rewarded", StandInAds.viewTimeMillis + 500);
            game.pause().stop();
            step("app to the background", 200);
            game.restart().resume();
            step("app back to the foreground: the app-open ad shows", StandInAds.viewTimeMillis + 500);
            System.out.println("== scripts evaluated: " + Cocos2dxJavascriptJavaBridge.evaluated);
            System.out.println("== revenue reports sent:");
            for (StandInServer.Request report : server.received("/revenue")) {
                System.out.println("   " + report.body);
            }
        } finally {
            server.stop();
        }
    }
}
