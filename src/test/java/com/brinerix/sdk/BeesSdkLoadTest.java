/*
 * Loads each BeesSdk ad format through its static methods under Robolectric, with a local
 * StandInServer shared by the class, and checks that every listener receives the format's own GMA
 * type. Before each test the SDK is initialized, and the test waits for success. Heard implements
 * every load listener: it records the ad object on success and a text event otherwise, and first()
 * blocks until something arrives. Other tests cover the failure message, the video class's
 * listener order, a null listener, and whether test mode reaches the bid request body.
 */
package com.brinerix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesRewardedInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.brinerix.sdk.listener.BeesVideoAdListener;
import com.brinerix.sdk.media.BeesMediaVideo;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class BeesSdkLoadTest {
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what any of the public listeners hears. */
    static final class Heard implements BeesBannerAdLoadListener, BeesInterstitialAdLoadListener,
            BeesRewardedAdLoadListener, BeesRewardedInterstitialAdLoadListener, BeesSplashAdLoadListener,
            BeesNativeAdListener {
        /**
         * Each success overload adds the ad object itself, so a test can cast the first event to
         * the type it expects; other callbacks add strings.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        public void onAdLoadSuccess(@NonNull AdManagerAdView ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull AdManagerInterstitialAd ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull RewardedAd ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull RewardedInterstitialAd ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull AppOpenAd ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull CustomNativeAd ad) { events.add(ad); }

        public void onAdLoadSuccess(@NonNull com.google.android.gms.ads.nativead.NativeAd ad) { events.add(ad); }

        /**
         * The message is prefixed with "failed: ", so a failure can be matched as one plain
         * string.
         */
        public void onAdLoadFailed(@NonNull String message) { events.add("failed: " + message); }

        public void onAdClicked() { events.add("clicked"); }

        public void onAdClosed() { events.add("closed"); }

        public void onAdOpened() { events.add("opened"); }

        public void onAdImpression() { events.add("impression"); }

        /**
         * Waits until any callback has fired and returns the first one; if a load failed instead,
         * a test casting it to an ad type stops with a ClassCastException.
         */
        Object first() {
            assertTrue(Looping.until(() -> !events.isEmpty()));
            return events.get(0);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initialize() {
        boolean[] done = new boolean[1];
        // Runs before every test. The failure callback is empty, so a failed start surfaces as the
        // timeout assertion below.
        BeesSdk.initialize(app, new OnSdkInitializationListener() {
            public void onInitializeSuccess() { done[0] = true; }

            public void onInitializeFailed(@NonNull SdkError error) { }
        });
        assertTrue(Looping.until(() -> done[0]));
    }

    @Test
    public void eachFormatReachesItsListenerWithItsOwnType() {
        Heard banner = new Heard();
        BeesSdk.loadBannerAd(app, "b-1", AdSize.BANNER, banner);
        // The loaded view carries the ad unit id it was requested with; the banner then reports an
        // impression without being shown.
        assertEquals("b-1", ((AdManagerAdView) banner.first()).getAdUnitId());
        assertTrue(Looping.until(() -> banner.events.contains("impression")));

        Heard interstitial = new Heard();
        BeesSdk.loadInterstitialAd(app, "i-1", interstitial);
        assertEquals("i-1", ((AdManagerInterstitialAd) interstitial.first()).getAdUnitId());

        Heard rewarded = new Heard();
        BeesSdk.loadRewardedAd(app, "r-1", rewarded);
        assertEquals("r-1", ((RewardedAd) rewarded.first()).getAdUnitId());

        Heard rewardedInterstitial = new Heard();
        BeesSdk.loadRewardedInterstitialAd(app, "ri-1", rewardedInterstitial);
        assertEquals("ri-1", ((RewardedInterstitialAd) rewardedInterstitial.first()).getAdUnitId());

        Heard splash = new Heard();
        BeesSdk.loadSplashAd(app, "s-1", splash);
        assertEquals("s-1", ((AppOpenAd) splash.first()).getAdUnitId());

        Heard nativeAd = new Heard();
        BeesSdk.loadNativeAd(app, "n-1", nativeAd);
        // The native load yields CustomNativeAd, whose headline is built from the ad unit id.
        assertEquals("Headline of n-1", ((CustomNativeAd) nativeAd.first()).getHeadline());
    }

    @Test
    public void aFailedLoadReachesOnAdLoadFailed() {
        Heard heard = new Heard();
        BeesSdk.loadRewardedAd(app, "", heard);
        // An empty ad unit id ends in onAdLoadFailed with this exact message rather than an
        // exception.
        assertEquals("failed: Invalid request: ad unit id is empty.", heard.first());
    }

    @Test
    public void theVideoClassRelaysTheLoadAndPlayback() {
        List<Object> heard = new CopyOnWriteArrayList<>();
        // A dynamic proxy records every listener call by method name, plus its first argument when
        // there is one, so the whole call order is checked without writing each method.
        BeesVideoAdListener listener = (BeesVideoAdListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BeesVideoAdListener.class},
                (proxy, method, args) -> heard.add(method.getName() + (args == null ? "" : " " + args[0])));
        // The iu value v-1 in the tag reappears in the media path the load reports, /media/v-1.wav
        // on the test server.
        BeesMediaVideo video = new BeesMediaVideo(app, "https://host/tag?iu=v-1&sz=640x480");
        video.setAdListener(listener);
        android.widget.FrameLayout container = new android.widget.FrameLayout(app);
        video.loadAd(container, null);
        // Loading adds one VideoView to the container; the test waits for it before reaching the
        // view.
        assertTrue(Looping.until(() -> container.getChildCount() == 1));
        // The test fires onPrepared through the shadow and then idles the main looper, so whatever
        // that callback posts runs before the check.
        shadowOf((android.widget.VideoView) container.getChildAt(0)).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: load success with the media url, then displayed, then content pause.
        assertEquals(List.of("onAdLoadSuccess " + server.baseUrl() + "/media/v-1.wav", "onAdDisplayed", "onContentPause"), heard);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNullListenerThrows() {
        BeesSdk.loadInterstitialAd(app, "i-2", null);
    }

    @Test
    public void testModeReachesTheBidRequest() throws Exception {
        BeesSdk sdk = BeesSdk.getInstance(app);
        // The app id comes from the manifest meta-data, and initialization has already completed
        // in the @Before step.
        assertEquals("abcd1234", sdk.getAppId());
        assertTrue(sdk.isInitialized());
        Heard before = new Heard();
        BeesSdk.loadInterstitialAd(app, "i-3", before);
        before.first();
        List<StandInServer.Request> bids = server.received("/app/rtb");
        // The last recorded bid body belongs to the load just made; without test mode, ext is
        // either absent or lacks testMode.
        JSONObject ext = new JSONObject(bids.get(bids.size() - 1).body).optJSONObject("ext");
        assertTrue(ext == null || !ext.has("testMode"));

        // With test mode on, the next bid request carries ext.testMode = true.
        sdk.setTestMode(true);
        Heard heard = new Heard();
        BeesSdk.loadInterstitialAd(app, "i-3", heard);
        heard.first();
        bids = server.received("/app/rtb");
        JSONObject request = new JSONObject(bids.get(bids.size() - 1).body);
        assertTrue(request.getJSONObject("ext").getBoolean("testMode"));
        // Test mode is switched back off, leaving the instance from getInstance as the test found
        // it.
        sdk.setTestMode(false);
    }
}
