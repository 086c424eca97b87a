/*
 * Tests three native rules. CachedNativeAd reads data assets by their type and takes the first
 * usable value. A click tracker tries a failing URL at most three times. ImpressionTimer starts
 * its tracker only after a run of visible checks that no invisible check interrupts.
 */
package com.tellevo.ads.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tellevo.ads.core.ad.nativead.CachedNativeAd;

import org.junit.Test;

import ads.api.Network;
import modules.ModuleManager;
import standin.StandInServer;
import testsupport.Looping;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeRulesTest {

    @Test
    public void dataAssetsAreReadByTheirNormalizedType() {
        CachedNativeAd ad = new CachedNativeAd();
        ad.assets.add(new NativeAdDataAsset(3, "not a number"));
        ad.assets.add(new NativeAdDataAsset(3, "4.0"));
        ad.assets.add(new NativeAdDataAsset(12, "Buy"));
        ad.assets.add(new NativeAdDataAsset(12, "Second"));
        // Neither type-3 asset yields a star rating, and of the two type-12 assets the first
        // becomes the call to action; no asset supplies a body or a headline.
        assertEquals("Buy", ad.getCallToAction());
        assertNull(ad.getStarRating());
        assertNull(ad.getBody());
        assertNull(ad.getHeadline());
    }

    @Test
    public void aFailingTrackerIsTriedThreeTimesAtMost() throws Exception {
        StandInServer server = new StandInServer();
        try {
            // The Network service is initialized with the application before the tracker sends
            // anything.
            ModuleManager.getInstance().getService(Network.class).init(RuntimeEnvironment.getApplication());
            new ClickTrackingStarter(RuntimeEnvironment.getApplication(), server.baseUrl() + "/fail/click").startTracking();
            // the tracker retries every 10 s
            Looping.settle(25_000);
            // With retries every 10 s, 25 s covers the first try and retries at 10 and 20 s, which
            // gives three requests.
            assertEquals(3, server.received("/fail/click").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anImpressionNeedsOneSecondOfUnbrokenVisibility() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewabilityTracker registry = new ViewabilityTracker(view);
        ImpressionTracker tracker = new ImpressionTracker(view.getContext(), "http://127.0.0.1:9/none", registry, () -> { });
        ImpressionTimer timer = tracker.timer;
        registry.listeners.add(timer);
        // Three visible checks are undone by the invisible one that follows; in the new run only
        // the fourth visible check starts the tracker.
        timer.onVisibilityChanged(true);
        timer.onVisibilityChanged(true);
        timer.onVisibilityChanged(true);
        timer.onVisibilityChanged(false);
        timer.onVisibilityChanged(true);
        timer.onVisibilityChanged(true);
        timer.onVisibilityChanged(true);
        assertFalse(tracker.started);
        timer.onVisibilityChanged(true);
        assertTrue(tracker.started);
        // Once it fires, the timer removes itself from the registry's listeners.
        assertFalse(registry.listeners.contains(timer));
        // Stops the registry's scheduler and the ClickTracker timer so no background work outlives
        // the test.
        registry.scheduler.shutdownNow();
        ClickTracker.instance.stopTimer();
    }
}
