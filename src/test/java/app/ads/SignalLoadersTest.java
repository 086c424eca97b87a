/*
 * Robolectric tests for the interstitial, rewarded and banner loaders, each built with a QueryInfo
 * signal and an AdConfig. Every callback a loader fires is recorded as a string in events, and
 * every error goes through the handler into errors. Tests wait with Looping.until for an expected
 * event. They then check the exact event order and what StandInAds recorded of the last request.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapter.AdConfig;
import adapter.AdLoadListener;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class SignalLoadersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final QueryInfo queryInfo = new QueryInfo("signal-1");
    private final AdConfig config = new AdConfig("scar-unit", "ad-string-1");
    private final List<String> events = new ArrayList<>();
    private final List<GMAAdsError> errors = new ArrayList<>();
    /**
     * Every error the loaders report is appended here, so tests can check the error codes in
     * order.
     */
    private final IAdsErrorHandler errorHandler = errors::add;

    /** Hears every target's events. */
    private final class Target implements IScarRewardedAdListenerWrapper, com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper {
        public void onAdLoaded() { events.add("loaded"); }

        public void onAdFailedToLoad(int code, String message) { events.add("failed"); }

        public void onAdOpened() { events.add("opened"); }

        public void onAdFailedToShow(int code, String message) { events.add("show failed"); }

        public void onAdClicked() { events.add("clicked"); }

        public void onAdImpression() { events.add("impression"); }

        public void onAdClosed() { events.add("closed"); }

        public void onUserEarnedReward() { events.add("reward"); }
    }

    /**
     * Its entries start with "listener" so they can be told apart from Target's in the shared
     * list. Passing null instead, as rewardedPassesTheRewardOn does, leaves only Target's events.
     */
    private final AdLoadListener loadListener = new AdLoadListener() {
        public void onAdLoaded() { events.add("listener loaded"); }

        public void onAdFailedToLoad(String message) { events.add("listener failed"); }
    };

    @org.junit.Before
    public void closeAdsAtOnce() {
        com.google.android.gms.ads.internal.StandInAds.viewTimeMillis = 0;
    }

    @Test
    public void interstitialLoadsWithTheSignalAndShows() {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, queryInfo, config, errorHandler, new Target());
        loader.load(loadListener);
        Looping.until(() -> events.contains("loaded"));
        // assertSame checks that the very QueryInfo object given to the loader reached the
        // request. The ad string comes from the AdConfig's second argument.
        assertSame(queryInfo, StandInAds.lastRequest.getAdInfo().getQueryInfo());
        assertEquals("ad-string-1", StandInAds.lastRequest.getAdInfo().getAdString());
        loader.show(activity);
        Looping.until(() -> events.contains("closed"));
        // "listener loaded" comes before "loaded", so the loader tells its load listener first and
        // the Target next. Showing then adds opened, impression and closed.
        assertEquals(List.of("listener loaded", "loaded", "opened", "impression", "closed"), events);
    }

    @Test
    public void rewardedPassesTheRewardOn() {
        RewardedAdLoader loader = new RewardedAdLoader(activity, queryInfo, config, errorHandler, new Target());
        loader.load(null);
        Looping.until(() -> events.contains("loaded"));
        loader.show(activity);
        Looping.until(() -> events.contains("closed"));
        // With a null load listener only Target's events appear, and the reward arrives after
        // impression and before closed.
        assertEquals(List.of("loaded", "opened", "impression", "reward", "closed"), events);
    }

    @Test
    public void bannerGoesIntoItsContainerAndLeavesOnDestroy() {
        RelativeLayout container = new RelativeLayout(activity);
        BannerAdLoader loader = new BannerAdLoader(activity, queryInfo, container, config, 320, 50, errorHandler, new Target());
        loader.load(loadListener);
        // The AdView is in the container as soon as load returns, before any looping, so the
        // loader adds it synchronously.
        AdView view = (AdView) container.getChildAt(0);
        assertEquals("scar-unit", view.getAdUnitId());
        assertEquals(320, view.getAdSize().getWidth());
        Looping.until(() -> events.contains("impression"));
        assertEquals(List.of("listener loaded", "loaded", "impression"), events);
        loader.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void errorsGoToTheErrorHandler() {
        StandInAds.lastRequest = null;
        // A null QueryInfo stops the interstitial before any request is made. Its error goes to
        // the handler, not to the listener or Target.
        new InterstitialAdLoader(activity, null, config, errorHandler, new Target()).load(loadListener);
        assertNull(StandInAds.lastRequest);
        // Showing a rewarded loader that never loaded reports AD_NOT_LOADED as the second error.
        new RewardedAdLoader(activity, queryInfo, config, errorHandler, new Target()).show(activity);
        assertEquals(GMAAdsError.QUERY_NOT_FOUND, errors.get(0).code);
        assertEquals(GMAAdsError.AD_NOT_LOADED, errors.get(1).code);
        assertEquals(List.of(), events);
    }
}
