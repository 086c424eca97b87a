/*
 * Tests AdmobAdapter in every ad format against a local StandInServer, with Host acting as both
 * the load callback and the per-ad callback. Each load passes a configuration carrying the ad unit
 * id. The adapter calls Host.onSuccess, which stores the mediation ad and returns the same Host,
 * so later reports such as impression, opened, reward and closed land in one ordered list. Tests
 * then cast Host.ad to the format's mediation ad, show it, and wait on named events with
 * Looping.until. Expected event orders differ by format, and failures are checked by their numeric
 * codes.
 */
package com.brinerix.mediation.adapters.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brinerix.mediation.adapters.admob.internal.AdmobNativeAdMapper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import testsupport.Looping;

/**
 * Plays GMA's part: builds the configurations with server parameter "parameter" = the ad unit id,
 * calls the adapter and prints what reaches the host's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdapterTest {
    /**
     * Started once before all tests in the class and stopped once after them.
     */
    private static StandInServer server;
    /**
     * JUnit makes a new test instance per test, so each test gets a freshly set-up Activity and a
     * new adapter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdmobAdapter adapter = new AdmobAdapter();

    @org.junit.Before
    public void closeAdsAtOnce() {
        // Zeroed before each test; the show tests wait for "closed" straight after showAd.
        com.google.android.gms.ads.internal.StandInAds.viewTimeMillis = 0;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The host's load callback and the ad callback it hands back. */
    @SuppressWarnings("rawtypes")
    static final class Host implements MediationAdLoadCallback, MediationBannerAdCallback, MediationInterstitialAdCallback,
            MediationRewardedAdCallback, MediationAppOpenAdCallback, MediationNativeAdCallback {
        final String format;
        /**
         * Written from callback threads and read by the test thread, hence a CopyOnWriteArrayList.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Set in onSuccess on the callback side and read by the test after await, so it is
         * volatile.
         */
        volatile Object ad;

        Host(String format) {
            this.format = format;
        }

        private void add(String event) {
            // Printing each event leaves every format's callback order in the test output.
            System.out.println("host: " + format + " " + event);
            events.add(event);
        }

        public Object onSuccess(Object mediationAd) {
            ad = mediationAd;
            add("onSuccess");
            // Returning this makes Host the ad callback too, so every later report from the
            // adapter lands in the same events list.
            return this;
        }

        public void onFailure(AdError adError) { add("onFailure " + adError.getCode()); }

        public void reportAdClicked() { add("clicked"); }

        public void reportAdImpression() { add("impression"); }

        public void onAdOpened() { add("opened"); }

        public void onAdClosed() { add("closed"); }

        public void onAdFailedToShow(AdError adError) { add("show failed " + adError.getCode()); }

        public void onUserEarnedReward(RewardItem rewardItem) { add("reward " + rewardItem.getAmount()); }

        Host await(String event) {
            // The failure message includes the events seen so far, showing what arrived instead
            // when the wanted event never comes.
            assertTrue(event + " in " + events, Looping.until(() -> events.contains(event)));
            return this;
        }

        Host awaitAny() {
            // Returns once any event has arrived; the error test then expects that list to hold
            // exactly one failure.
            assertTrue(Looping.until(() -> !events.isEmpty()));
            return this;
        }
    }

    private static Bundle parameter(String adUnitId) {
        Bundle bundle = new Bundle();
        // The ad unit id travels under the "parameter" key of the server parameters; the second
        // Bundle passed alongside stays empty.
        bundle.putString("parameter", adUnitId);
        return bundle;
    }

    private MediationRewardedAdConfiguration rewarded(String adUnitId) {
        // Shared by rewarded and rewarded-interstitial loads, which both take this configuration
        // type.
        return new MediationRewardedAdConfiguration(activity, parameter(adUnitId), new Bundle(), true);
    }

    @SuppressWarnings("unchecked")
    private Host showed(Host host) {
        ((MediationInterstitialAd) host.ad).showAd(activity);
        // The interstitial cast also serves the error test's second show; the call waits until the
        // host hears "closed".
        return host.await("closed");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void initializesAndReportsVersions() {
        boolean[] done = new boolean[1];
        // The array lets the anonymous callback set a flag the test can poll. Failure is ignored,
        // so a failed start shows up as a timeout in the assertion below.
        adapter.initialize(activity, new InitializationCompleteCallback() {
            public void onInitializationSucceeded() { done[0] = true; }

            public void onInitializationFailed(String error) { }
        }, Collections.emptyList());
        assertTrue(Looping.until(() -> done[0]));
        // Both versions are compared through their toString form.
        assertEquals("1.0.5", adapter.getVersionInfo().toString());
        assertEquals("1.1.2", adapter.getSDKVersionInfo().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannerLoadsItsView() {
        Host host = new Host("banner");
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameter("m-banner"), new Bundle(), true,
                AdSize.BANNER), host);
        // A banner reports its impression after load with no show call. The click on its view then
        // produces clicked, opened and closed in that order.
        host.await("impression");
        View view = ((MediationBannerAd) host.ad).getView();
        view.performClick();
        assertEquals(List.of("onSuccess", "impression", "clicked", "opened", "closed"), host.await("closed").events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void interstitialLoadsAndShows() {
        Host host = new Host("interstitial");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, parameter("m-inter"), new Bundle(), true), host);
        host.await("onSuccess");
        // For an interstitial, opened comes before impression, the reverse of the banner's order,
        // and no click is recorded.
        assertEquals(List.of("onSuccess", "opened", "impression", "closed"), showed(host).events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rewardedFormatsForwardTheReward() {
        Host rewarded = new Host("rewarded");
        adapter.loadRewardedAd(rewarded("m-rewarded"), rewarded);
        rewarded.await("onSuccess");
        ((MediationRewardedAd) rewarded.ad).showAd(activity);
        // The reward amount of 1 is forwarded through onUserEarnedReward; only its presence is
        // checked here, not its position.
        assertTrue(rewarded.await("closed").events.contains("reward 1"));

        Host interstitial = new Host("rewarded interstitial");
        adapter.loadRewardedInterstitialAd(rewarded("m-rewarded-inter"), interstitial);
        interstitial.await("onSuccess");
        ((MediationRewardedAd) interstitial.ad).showAd(activity);
        // For the rewarded interstitial the full order is fixed: the reward comes after impression
        // and before closed.
        assertEquals(List.of("onSuccess", "opened", "impression", "reward 1", "closed"), interstitial.await("closed").events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appOpenLoadsAndShows() {
        Host host = new Host("app open");
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, parameter("m-open"), new Bundle(), true), host);
        host.await("onSuccess");
        ((MediationAppOpenAd) host.ad).showAd(activity);
        // Only the presence of opened and impression is checked, not their order.
        assertTrue(host.await("closed").events.containsAll(List.of("opened", "impression")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeMapsTheCachedAdAndTracksItsViews() {
        Host host = new Host("native");
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, parameter("m-native"), new Bundle(), true), host);
        host.await("onSuccess");
        // For native, the mediation ad the host receives is the mapper itself.
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) host.ad;
        // The headline is built from the ad unit id: "Headline of " followed by m-native.
        assertEquals("Headline of m-native", mapper.getHeadline());
        // The mapper overrides click handling, and the container click below reaches the host as
        // clicked and opened.
        assertTrue(mapper.getOverrideClickHandling());
        assertTrue(mapper.getIcon().getDrawable() != null);
        // GMA's own native ad may come without an icon: the mapper still hands out an empty one
        NativeAd.Image noIcon = new AdmobNativeAdMapper(activity, new com.google.android.gms.ads.nativead.NativeAd("m-native")).getIcon();
        assertEquals(android.net.Uri.EMPTY, noIcon.getUri());
        assertTrue(noIcon.getDrawable() != null);
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        // Setting the container as content attaches it to the activity's window before its views
        // are tracked.
        activity.setContentView(container);
        // The container is registered as the headline asset; after tracking, the host hears an
        // impression.
        mapper.trackViews(container, Collections.singletonMap("headline", container), Collections.emptyMap());
        host.await("impression");
        container.performClick();
        assertTrue(host.await("clicked").events.contains("opened"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorsCarryTheAdaptersCodes() {
        // an empty ad unit fails each format's load
        List<Host> empty = List.of(new Host("banner"), new Host("interstitial"), new Host("rewarded"),
                new Host("rewarded interstitial"), new Host("app open"), new Host("native"));
        // Each format is loaded with an empty ad unit id and its own Host, so each failure can be
        // matched to its format.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameter(""), new Bundle(), true,
                AdSize.BANNER), empty.get(0));
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, parameter(""), new Bundle(), true), empty.get(1));
        adapter.loadRewardedAd(rewarded(""), empty.get(2));
        adapter.loadRewardedInterstitialAd(rewarded(""), empty.get(3));
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, parameter(""), new Bundle(), true), empty.get(4));
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, parameter(""), new Bundle(), true), empty.get(5));
        for (Host host : empty) {
            // The format name labels any failing assertion; each list must be exactly one
            // onFailure 101, with no onSuccess.
            assertEquals(host.format, List.of("onFailure 101"), host.awaitAny().events);
        }

        Host interstitial = new Host("interstitial");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, parameter("m-twice"), new Bundle(), true), interstitial);
        interstitial.await("onSuccess");
        ((MediationInterstitialAd) interstitial.ad).showAd(activity.getApplicationContext());
        // Showing with the application context instead of an Activity fails with 103. The ad stays
        // usable: the next show with the activity reaches closed.
        interstitial.await("show failed 103");
        showed(interstitial);
        // a shown ad is used up: showing it again finds no ad
        ((MediationInterstitialAd) interstitial.ad).showAd(activity);
        interstitial.await("show failed 102");

        // a blank ad unit passes the adapter's check, and GMA's load fails
        Host nativeFails = new Host("native");
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, parameter(" "), new Bundle(), true), nativeFails);
        // The list must hold that one failure and nothing before it.
        assertEquals(List.of("onFailure 104"), nativeFails.await("onFailure 104").events);
    }
}
