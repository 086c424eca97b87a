/*
 * Robolectric tests that drive AdsSdk's static load methods against one StandInServer shared by
 * the whole class. They check both the bid request posted to /app/rtb and the custom targeting on
 * the ad request held in StandInAds. Before each test, initialize runs with app id load0001 and
 * Looping.until waits for its success, and each load's result arrives through a Recorder that is
 * polled the same way. The server and its request log last across tests, so counts are read before
 * and after a load rather than compared with fixed totals.
 */
package com.tellevo.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ads.error.AdsSdkError;
import ads.http.HttpClient;
import ads.http.StringCallback;
import standin.StandInServer;
import testsupport.Looping;
import testsupport.Recorder;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkLoadTest {
    /**
     * Static so that one server and its request log serve every test;
     * loadStillCompletesWhenTheServerIsDown stops it and puts a new one in its place.
     */
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
        // A one-element array lets the anonymous listener set a flag that the method can read,
        // because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        AdsSdk.initialize(app, "load0001", new OnSdkInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                done[0] = true;
            }

            @Override
            public void onInitializeFailed(@NonNull AdsSdkError error) {
            }
        });
        // onInitializeFailed leaves the flag false, so a failed initialization fails the test here
        // instead of in a later load.
        assertTrue(Looping.until(() -> done[0]));
    }

    /**
     * Fails the test if the recorder never reports completion, and returns it so calls can chain,
     * as in await(recorder).ad.
     */
    private Recorder await(Recorder recorder) {
        assertTrue(Looping.until(recorder::done));
        return recorder;
    }

    /**
     * Parses the body of the newest /app/rtb request, read at index size minus one, so it throws
     * if none has been received yet.
     */
    private JSONObject lastBidRequest() throws Exception {
        List<StandInServer.Request> bids = server.received("/app/rtb");
        return new JSONObject(bids.get(bids.size() - 1).body);
    }

    private static Bundle targeting() {
        // Reads the custom targeting of the most recent ad request in StandInAds.lastRequest, so
        // it belongs right after the load under test.
        return ((AdManagerAdRequest) StandInAds.lastRequest).getCustomTargeting();
    }

    @Test
    public void interstitialAsksTheBidServerThenLoadsWithItsTargeting() throws Exception {
        // Counting first keeps the checks below relative, because earlier tests in the class
        // already posted to the same server.
        int before = server.received("/app/rtb").size();
        Recorder recorder = new Recorder();
        AdsSdk.loadInterstitialAd(app, "unit-1", recorder);
        await(recorder);
        assertTrue(recorder.ad instanceof AdManagerInterstitialAd);
        assertEquals(before + 1, server.received("/app/rtb").size());
        assertEquals("POST", server.received("/app/rtb").get(before).method);

        JSONObject request = lastBidRequest();
        assertTrue(request.getString("id").length() > 0);
        JSONObject ad = request.getJSONObject("ad");
        assertEquals(3, ad.getInt("type"));
        assertEquals("unit-1", ad.getString("id"));
        // The interstitial format takes its width and height from the screen's dp configuration,
        // not from a fixed slot size.
        assertEquals(app.getResources().getConfiguration().screenWidthDp, ad.getJSONObject("format").getInt("w"));
        assertEquals(app.getResources().getConfiguration().screenHeightDp, ad.getJSONObject("format").getInt("h"));
        assertTrue(ad.getJSONObject("format").has("orientation"));
        JSONObject appJson = request.getJSONObject("app");
        assertEquals("load0001", appJson.getString("id"));
        assertEquals(app.getPackageName(), appJson.getString("bundle"));
        assertEquals("Game", appJson.getString("name"));
        assertTrue(appJson.has("ver"));
        assertEquals("AdsSdk", appJson.getJSONObject("ext").getString("source"));
        assertTrue(appJson.getJSONObject("ext").has("ver"));
        JSONObject device = request.getJSONObject("device");
        // Passing the key as the message names the missing device field when the assertion fails.
        for (String key : new String[]{"ua", "make", "model", "osv", "language", "w", "h", "pxratio", "connectiontype"}) {
            assertTrue(key, device.has(key));
        }
        assertEquals("Android", device.getString("os"));
        assertTrue(request.has("regs"));

        // The bid's targeting reaches the ad request: hb_adid carries the ad unit id, and
        // hb_format carries the same type number, 3, that the bid request sent.
        assertEquals("unit-1", targeting().getString("hb_adid"));
        assertEquals("3", targeting().getString("hb_format"));
    }

    @Test
    public void rewardedLoads() {
        Recorder recorder = new Recorder();
        AdsSdk.loadRewardedAd(app, "unit-2", recorder);
        assertTrue(await(recorder).ad instanceof RewardedAd);
        assertEquals("unit-2", targeting().getString("hb_adid"));
    }

    @Test
    public void rewardedInterstitialLoads() {
        Recorder recorder = new Recorder();
        AdsSdk.loadRewardedInterstitialAd(app, "unit-3", recorder);
        // The error is used as the assertion message, so a failed load shows why it failed.
        assertTrue(String.valueOf(await(recorder).error), recorder.ad instanceof RewardedInterstitialAd);
        assertEquals("unit-3", targeting().getString("hb_adid"));
    }

    @Test
    public void splashLoadsAnAppOpenAd() {
        Recorder recorder = new Recorder();
        AdsSdk.loadSplashAd(app, "unit-4", recorder);
        assertTrue(await(recorder).ad instanceof AppOpenAd);
        assertEquals("unit-4", targeting().getString("hb_adid"));
    }

    @Test
    public void bannerLoadsItsViewAndReportsItsEvents() throws Exception {
        Recorder recorder = new Recorder();
        AdsSdk.loadBannerAd(app, "unit-5", AdSize.BANNER, recorder);
        await(recorder);
        AdManagerAdView view = (AdManagerAdView) recorder.ad;
        assertEquals("unit-5", view.getAdUnitId());
        JSONObject ad = lastBidRequest().getJSONObject("ad");
        assertEquals(1, ad.getInt("type"));
        // AdSize.BANNER is 320 by 50, and the bid request carries that size as its format with
        // type 1.
        assertEquals(320, ad.getJSONObject("format").getInt("w"));
        assertEquals(50, ad.getJSONObject("format").getInt("h"));
        // The return value is ignored; the full event list asserted below catches a missing
        // impression or close.
        Looping.until(() -> recorder.events.contains("impression"));
        view.performClick();
        Looping.until(() -> recorder.events.contains("closed"));
        // Order matters: loaded and impression come first, then clicked, opened and closed follow
        // the click.
        assertEquals(List.of("loaded", "impression", "clicked", "opened", "closed"), recorder.events);
    }

    @Test
    public void aUserWhoOptedOutIsSentAsLimitingAdTracking() throws Exception {
        // The setting is turned back off in finally so that a failing assertion cannot leave it on
        // for later tests.
        AdsPrivacySettings.setDoNotSell(app, true);
        try {
            Recorder recorder = new Recorder();
            AdsSdk.loadRewardedAd(app, "unit-9", recorder);
            await(recorder);
            // An opted-out user must show up as lmt 1 in the device object of the bid request.
            assertEquals(1, lastBidRequest().getJSONObject("device").getInt("lmt"));
        } finally {
            AdsPrivacySettings.setDoNotSell(app, false);
        }
    }

    @Test
    public void httpRequestsKeepTheirEncodingAndReadEmptyErrors() throws Exception {
        AtomicReference<String> heard = new AtomicReference<>();
        // Both outcomes write into one reference, with errors prefixed so the assertions can tell
        // them apart.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(@NonNull String errorMsg) { heard.set("error " + errorMsg); }

            @Override
            public void onSuccess(@NonNull String resp) { heard.set(resp); }
        };
        // The base URL already holds an encoded query; path must add its segment before the query
        // and keep %26 and %20 encoded, which the query the server received confirms.
        HttpClient.baseUrl(server.baseUrl() + "/echo?unit=a%26b&q=hello%20world").path("more").execute(callback);
        assertTrue(Looping.until(() -> heard.get() != null));
        assertEquals("unit=a%26b&q=hello%20world", server.received("/echo/more").get(0).query);

        // an error status with no body is still the server's answer
        HttpServer bodiless = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A response length of -1 tells the JDK HttpServer to send no body, so the 404 arrives
        // empty.
        bodiless.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        bodiless.start();
        try {
            heard.set(null);
            // Port 0 at creation lets the system pick a free port, which is read back here from
            // the bound address.
            HttpClient.url("http://127.0.0.1:" + bodiless.getAddress().getPort() + "/gone").execute(callback);
            assertTrue(Looping.until(() -> heard.get() != null));
            // The error text is the status, then a colon and the empty body.
            assertEquals("error HTTP 404: ", heard.get());
        } finally {
            bodiless.stop(0);
        }
    }

    @Test
    public void emptyAdUnitFailsWithoutAskingTheServer() {
        int before = server.received("/app/rtb").size();
        Recorder recorder = new Recorder();
        AdsSdk.loadInterstitialAd(app, "", recorder);
        // An empty ad unit id must fail through the listener and leave the bid request count
        // unchanged.
        assertTrue(await(recorder).error != null);
        assertEquals(before, server.received("/app/rtb").size());
    }

    @Test
    public void loadStillCompletesWhenTheServerIsDown() throws Exception {
        // With the shared server stopped, the bid request cannot succeed, yet the load must still
        // deliver an ad, only without bid targeting.
        server.stop();
        try {
            Recorder recorder = new Recorder();
            AdsSdk.loadInterstitialAd(app, "unit-6", recorder);
            assertTrue(await(recorder).ad instanceof AdManagerInterstitialAd);
            assertFalse(targeting().containsKey("hb_adid"));
        } finally {
            // A new server takes the place of the stopped one so later tests and stopServer have a
            // running instance.
            server = new StandInServer();
        }
    }

    @Test
    public void loadsBeforeInitializationReportTheSdkError() {
        AdsSdk.getInstance(app, "late0001");
        Recorder recorder = new Recorder();
        AdsSdk.loadRewardedAd(app, "unit-7", recorder);
        // The failure is checked without waiting, so it must reach the recorder synchronously.
        assertEquals(AdsSdkError.sdkNotInitializedError().getMessage(), recorder.error);
        // the static loads follow the newest instance: initialize it for the tests after this one
        AdsSdk.initialize(app, "late0001", null);
        // With a null listener there is no callback, so completion is seen by polling
        // isSdkInitialized.
        assertTrue(Looping.until(AdsSdk::isSdkInitialized));
    }

    @Test(expected = IllegalArgumentException.class)
    public void loadWithoutListenerThrows() {
        // A null listener is rejected with IllegalArgumentException instead of being reported
        // through a callback.
        AdsSdk.loadSplashAd(app, "unit-8", null);
    }
}
