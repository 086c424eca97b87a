/*
 * Builds the GMA load callback for one interstitial. On success the ad is stored in the loader and
 * given full-screen callbacks. The load is then reported to the load listener and after that to
 * the SCAR target; on failure, both hear the error. FullScreenEvents maps GMA's show,
 * show-failure, click, impression and dismiss events to the target's open, failed-to-show, click,
 * impression and closed calls.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

/**
 * Stores the loaded interstitial in its loader and passes its events to the listener target.
 */
public class InterstitialAdListenerWrapper extends AdLoadCallback {
  private final IScarInterstitialAdListenerWrapper target;
  private final InterstitialAdLoader loader;

  private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
      // The ad is stored and its full-screen callback is set before anyone hears of the load. That
      // way, a listener that shows the ad at once finds both already in place.
      loader.setAd(ad);
      ad.setFullScreenContentCallback(new FullScreenEvents(target));
      loaded();
      target.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
      failed(adError.getMessage());
      target.onAdFailedToLoad(adError.getCode(), adError.getMessage());
    }
  };

  public InterstitialAdListenerWrapper(IScarInterstitialAdListenerWrapper target, InterstitialAdLoader loader) {
    this.target = target;
    this.loader = loader;
  }

  public InterstitialAdLoadCallback getLoadCallback() {
    return loadCallback;
  }

  /** A full-screen ad's events, for the interstitial and the rewarded wrappers. */
  static final class FullScreenEvents extends FullScreenContentCallback {
    private final IScarInterstitialAdListenerWrapper target;

    FullScreenEvents(IScarInterstitialAdListenerWrapper target) {
      this.target = target;
    }

    @Override
    public void onAdShowedFullScreenContent() {
      target.onAdOpened();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
      // A failed show goes to the target with GMA's code and message.
      target.onAdFailedToShow(adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdClicked() {
      target.onAdClicked();
    }

    @Override
    public void onAdImpression() {
      target.onAdImpression();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      target.onAdClosed();
    }
  }
}
