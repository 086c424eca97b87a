/*
 * Records ad callbacks for tests: each callback appends a fixed word to events in the order
 * received, and a load's outcome is also kept in ad or error. A test polls done() until the load
 * succeeds or fails, then checks events. The list is copy-on-write and the fields volatile because
 * callbacks may run on a thread other than the test's.
 */
package testsupport;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.ad.listener.OnBannerAdListener;
import com.tellevo.ads.core.ad.listener.OnInterstitialAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnRewardedAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;
import com.tellevo.ads.core.ad.listener.OnSplashAdLoadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A listener for every core load format that records what it hears, in order. */
public class Recorder implements OnBannerAdListener, OnInterstitialAdLoadListener, OnRewardedAdLoadListener,
        OnRewardedInterstitialAdLoadListener, OnSplashAdLoadListener {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public volatile Object ad;
    public volatile String error;

    @Override
    public void onAdLoadSuccess(@NonNull Object result) {
        // The result is stored before the word is added, so a test that sees "loaded" also sees ad
        // set.
        ad = result;
        events.add("loaded");
    }

    @Override
    public void onAdLoadFailure(@NonNull String adErrorMessage) {
        error = adErrorMessage;
        events.add("failed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdImpression() {
        events.add("impression");
    }

    public boolean done() {
        // Neither field is ever cleared, so a recorder reused for a second load reports done at
        // once.
        return ad != null || error != null;
    }
}
