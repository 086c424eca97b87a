/*
 * Tests the game's ad code under Robolectric against StandInAds and a StandInServer that collects
 * revenue reports. It covers the banner placed over the activity and its report, when app-open ads
 * show depending on the stored consent flag, an app-open ad shown to an activity other than
 * AppActivity, the interstitial's load-then-show cycle, and the reward call into the game script.
 * StandInAds and AppOpenAdManager keep static state across tests, so setUp and some tests reset
 * it. Consent is written straight into the preferences file named AppActivity under the key
 * isAgreed.
 */
package org.cocos2dx.javascript.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.StandInAds;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GlobalApplication;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.StandInServer;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /**
     * Ad unit ids that shownCount matches against StandInAds.shown entries to count each format's
     * shows.
     */
    private static final String APP_OPEN = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // StandInAds holds static state, so each test starts with no recorded shows and a zero
        // view time unless it raises it.
        StandInAds.shown.clear();
        StandInAds.viewTimeMillis = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void consent(boolean agreed) {
        // commit writes synchronously, unlike apply, so the flag is stored before the next
        // activity is built or resumed.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppActivity", Context.MODE_PRIVATE)
                .edit().putBoolean("isAgreed", agreed).commit();
    }

    /**
     * setup runs create, start, resume and visible; the 200 ms settle lets the loads and callbacks
     * queued by launch run before a test asserts.
     */
    private static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Looping.settle(200);
        return controller;
    }

    private long shownCount(String adUnitId) {
        // Counts repeats, so an id shown twice gives 2; the app-open test depends on this.
        return StandInAds.shown.stream().filter(adUnitId::equals).count();
    }

    @Test
    public void launchAddsTheBannerAndReportsItsRevenue() throws Exception {
        consent(false);
        AppActivity activity = launch().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner frame is taken as the decor view's last child, so any view added to the decor
        // after it would make these casts fail.
        RelativeLayout frame = (RelativeLayout) decor.getChildAt(decor.getChildCount() - 1);
        AdView banner = (AdView) frame.getChildAt(0);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        // The report arrives asynchronously, so the test polls with Looping.until, which gives up
        // after 10 s, instead of checking at once.
        assertTrue(Looping.until(() -> !server.received("/revenue").isEmpty()));
        JSONObject report = new JSONObject(server.received("/revenue").get(0).body);
        assertEquals(activity.getPackageName(), report.getString("package"));
        // The paid value is reported unconverted in micros, and the currency is the literal
        // Micro_USD.
        assertEquals(StandInAds.PAID_VALUE_MICROS, report.getLong("revenue"));
        assertEquals("Micro_USD", report.getString("currency"));
        assertTrue(report.has("ad_id"));
        assertEquals(0, shownCount(APP_OPEN));
    }

    @Test
    public void appOpenAdShowsAtLaunchAndOnReturnOnlyWithConsent() {
        // a user who looks at the ad for a while: the next one loads after the launch window
        StandInAds.viewTimeMillis = 3500;
        // a fresh JVM spends the 3 s launch window loading framework classes: warm them up with
        // another activity, then start the app anew
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        // The application is its own lifecycle callback; it is unregistered before onCreate runs
        // again so the app starts anew after the warm-up without a second registration.
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks(app);
        app.onCreate();
        consent(true);
        ActivityController<AppActivity> controller = launch();
        // Trace: 1 show at launch, still 1 after 3.6 s with no foreground change, 2 after a return
        // from the background, then still 2 on a return after consent is withdrawn.
        assertEquals(1, shownCount(APP_OPEN));
        Looping.settle(3600);
        assertEquals(1, shownCount(APP_OPEN));
        controller.pause().stop();
        controller.restart().resume();
        Looping.settle(200);
        assertEquals(2, shownCount(APP_OPEN));
        // the ad is closed and the next one loaded before the app leaves again
        Looping.settle(3600);

        // Consent is checked on each return, not just at launch: clearing it blocks this show.
        consent(false);
        controller.pause().stop();
        controller.restart().resume();
        Looping.settle(200);
        assertEquals(2, shownCount(APP_OPEN));
    }

    @Test
    public void anAppOpenAdLoadedBeforeAnyActivityReportsItsRevenueWhenShown() {
        // one ad on screen for the whole test
        StandInAds.viewTimeMillis = 3500;
        // These statics survive earlier tests in the same JVM; clearing them lets the ad arrive
        // with no current activity and no ad marked as showing.
        AppOpenAdManager.currentActivity = null;
        AppOpenAdManager.isShowingAd = false;
        // the ad asked for at the app's start arrives while no activity is there
        Looping.settle(200);
        // A plain Activity, not AppActivity: consent is written to its own preferences after
        // create and before start, and the held ad is then expected to show once the activity
        // starts.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        controller.get().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isAgreed", true).commit();
        controller.start();
        assertTrue(Looping.until(() -> shownCount(APP_OPEN) == 1));
        assertTrue(Looping.until(() -> !server.received("/revenue").isEmpty()));
    }

    @Test
    public void interstitialShowsWhenLoadedAndLoadsTheNext() {
        consent(false);
        launch();
        AppInterstitialAdManager manager = AppInterstitialAdManager.getInstance();
        // Dropping the preloaded ad forces showInterstitialAd down its no-ad path.
        manager.mInterstitialAd = null;
        // no ad: the show starts a load and shows nothing
        AppActivity.showInterstitialAd();
        assertEquals(0, shownCount(INTERSTITIAL));
        assertTrue(Looping.until(() -> manager.mInterstitialAd != null));
        // Kept so the last check can tell a newly loaded ad from the one just shown.
        Object loaded = manager.mInterstitialAd;
        AppActivity.showInterstitialAd();
        assertTrue(Looping.until(() -> shownCount(INTERSTITIAL) == 1));
        // dismissal loads the next one
        assertTrue(Looping.until(() -> manager.mInterstitialAd != null && manager.mInterstitialAd != loaded));
    }

    @Test
    public void rewardReachesTheGameScriptOnTheGlThread() {
        consent(false);
        launch();
        AppActivity.showRewardedAd();
        assertTrue(Looping.until(() -> !Cocos2dxJavascriptJavaBridge.evaluated.isEmpty()));
        // The reward reaches the script as a single call to window.PlatformApi.getVideoReward()
        // queued for the GL thread, and it is the only script evaluated.
        assertEquals(List.of("GLThread: window.PlatformApi.getVideoReward()"), Cocos2dxJavascriptJavaBridge.evaluated);
        assertFalse(StandInAds.shown.isEmpty());
    }
}
