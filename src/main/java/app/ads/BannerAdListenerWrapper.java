/*
 * Adapts GMA's AdListener for a banner view to a SCAR banner listener. Load outcomes are also
 * reported to the inherited load listener. Only load success and failure reach that listener;
 * open, click, close and impression events go to the target alone.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;

/**
 * Passes the banner view's events to the load listener and the listener target.
 */
public class BannerAdListenerWrapper extends AdLoadCallback {
  private final IScarBannerAdListenerWrapper target;

  private final AdListener adListener = new AdListener() {
    @Override
    public void onAdLoaded() {
      // The load listener hears of the load first, then the target.
      loaded();
      target.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
      // The load listener gets only the message, while the target gets both GMA's code and
      // message.
      failed(adError.getMessage());
      target.onAdFailedToLoad(adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdOpened() {
      target.onAdOpened();
    }

    @Override
    public void onAdClicked() {
      target.onAdClicked();
    }

    @Override
    public void onAdClosed() {
      target.onAdClosed();
    }

    @Override
    public void onAdImpression() {
      target.onAdImpression();
    }
  };

  public BannerAdListenerWrapper(IScarBannerAdListenerWrapper target, BannerAdLoader loader) {
    this.target = target;
  }

  public AdListener getAdListener() {
    return adListener;
  }
}
