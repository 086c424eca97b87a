/*
 * Loads and shows a full-screen interstitial. BaseAdLoader.load reaches loadAd here, which asks
 * InterstitialAd.load to deliver the result to the wrapper's load callback. show displays whatever
 * ad was stored through setAd, and reports an ad-not-loaded error if none was stored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;
import adapter.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

public class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> implements ShowableAd {

  public InterstitialAdLoader(Context context,
                              QueryInfo queryInfo,
                              AdConfig adConfig,
                              IAdsErrorHandler errorHandler,
                              IScarInterstitialAdListenerWrapper adListenerWrapper) {
    super(context, adConfig, queryInfo, errorHandler);

    listener = new InterstitialAdListenerWrapper(adListenerWrapper, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadListener loadListener) {
    // The load is asynchronous; this returns at once, and the loaded ad arrives only through the
    // callback.
    InterstitialAd.load(context, adConfig.getAdUnitId(), adRequest, ((InterstitialAdListenerWrapper) listener).getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    if (ad != null) {
      ad.show(activity);
    } else {
      errorHandler.handleError(GMAAdsError.AdNotLoadedError(adConfig));
    }
  }
}
