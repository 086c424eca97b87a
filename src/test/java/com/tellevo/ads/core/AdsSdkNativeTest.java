/*
 * Robolectric tests for native loading. A bid from StandInServer becomes a CachedNativeAd whose
 * assets, image downloads, impression tracker and click tracker are checked. NativeAdCache entries
 * expire on the main looper's clock, and with the server stopped a GMA NativeAd arrives instead.
 * Each test gets its own server, started before initialize and stopped afterward, so request
 * counts here can be absolute. Listener callbacks go into a thread-safe list, and the first entry
 * is taken as the load result.
 */
package com.tellevo.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;
import com.tellevo.ads.core.ad.nativead.CachedNativeAd;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;
import com.tellevo.ads.core.internal.NativeAdCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.error.AdsSdkError;
import standin.StandInServer;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkNativeTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records each callback in arrival order, with loaded ads as objects and other events as
     * strings, so tests can compare positions with indexOf.
     */
    static final class Heard implements OnNativeAdListener {
        final List<Object> events = new CopyOnWriteArrayList<>();

        public void onAdLoadSuccess(@NonNull CustomNativeAd nativeAd) { events.add(nativeAd); }

        public void onAdLoadSuccess(@NonNull Object result) { events.add(result); }

        public void onAdLoadFailure(@NonNull String message) { events.add("failed: " + message); }

        public void onAdClicked() { events.add("clicked"); }

        public void onAdClosed() { events.add("closed"); }

        public void onAdImpression() { events.add("impression"); }

        public void onAdOpened() { events.add("opened"); }
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        boolean[] done = new boolean[1];
        AdsSdk.initialize(app, "natv0001", new OnSdkInitializationListener() {
            public void onInitializeSuccess() { done[0] = true; }

            public void onInitializeFailed(@NonNull AdsSdkError error) { }
        });
        assertTrue(Looping.until(() -> done[0]));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocks until the first callback, which is either the loaded ad or a failure string; callers
     * cast it to check which.
     */
    private Object load(Heard heard, String adUnitId) {
        AdsSdk.loadNativeAd(app, adUnitId, heard);
        assertTrue(Looping.until(() -> !heard.events.isEmpty()));
        return heard.events.get(0);
    }

    @Test
    public void aNativeBidBecomesACachedAdThatTracksImpressionAndClick() {
        Heard heard = new Heard();
        CachedNativeAd ad = (CachedNativeAd) load(heard, "n-1");
        assertEquals("Headline of n-1", ad.getHeadline());
        assertEquals("Body of n-1", ad.getBody());
        assertEquals("Install", ad.getCallToAction());
        assertEquals("Advertiser of n-1", ad.getAdvertiser());
        assertEquals("1.99", ad.getPrice());
        assertEquals(4.5, ad.getStarRating(), 0);
        assertNotNull(ad.getIcon().getDrawable());
        assertNotNull(ad.getImage().getDrawable());
        // The auction price macro must already be replaced in the click URL.
        assertFalse(ad.clickUrl.contains("${AUCTION_PRICE}"));
        // The icon was fetched from the server exactly once during the load.
        assertEquals(1, server.received("/img/icon.png").size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        container.addView(button);
        activity.setContentView(container);
        // The container is attached to a set-up activity before registration, with the button as
        // the clickable view.
        ad.registerView(container, Collections.singletonList(button));
        assertTrue(Looping.until(() -> heard.events.contains("impression")));
        List<StandInServer.Request> impressions = server.received("/track/imp");
        assertEquals(1, impressions.size());
        // the tracker carries the bid's price (its cpm) in place of the macro
        assertEquals("unit=n-1&price=0.5", impressions.get(0).query);

        // Clicking the registered button starts an ACTION_VIEW intent for the click URL and sends
        // the click tracker once.
        button.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ad.clickUrl, opened.getDataString());
        assertTrue(Looping.until(() -> server.received("/track/click").size() == 1));
        assertTrue(Looping.until(() -> heard.events.contains("clicked")));
        // opened is reported before clicked.
        assertTrue(heard.events.indexOf("opened") < heard.events.indexOf("clicked"));
        // The click does not send a second impression.
        assertEquals(1, server.received("/track/imp").size());
    }

    @Test
    public void theCacheEntryEndsAtTheBidsExpiry() {
        load(new Heard(), "n-2");
        // A loaded native ad leaves a listener in the cache until its expiry.
        assertFalse(NativeAdCache.instance.listeners.isEmpty());
        // the main looper's clock only moves when told to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(StandInServer.NATIVE_EXPIRY_SECONDS));
        // Idling for the bid's expiry removes both the listener and the stored adm.
        assertTrue(NativeAdCache.instance.listeners.isEmpty());
        assertTrue(NativeAdCache.instance.admById.isEmpty());

        // a response with no expiry is kept for 30 s
        String id = NativeAdCache.instance.cacheAd("{\"adm\":\"{}\"}");
        // Running the posted work once shows the entry survives it before its lifetime ends.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeAdCache.instance.admById.containsKey(id));
        // Idling exactly the default 30 s removes the entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(NativeAdCache.instance.admById.containsKey(id));
    }

    @Test
    public void withoutANativeBidGmasNativeAdArrives() {
        // With the server stopped there is no native bid, so the load falls back to GMA's
        // NativeAd.
        server.stop();
        assertTrue(load(new Heard(), "n-3") instanceof NativeAd);
    }
}
