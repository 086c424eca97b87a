/*
 * Loads and shows a rewarded ad along the same path as the interstitial loader. loadAd passes the
 * request to RewardedAd.load with the wrapper's load callback. show displays the ad stored through
 * setAd, or reports an ad-not-loaded error when none is stored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;
import adapter.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

public class RewardedAdLoader extends BaseAdLoader<RewardedAd> implements ShowableAd {

  public RewardedAdLoader(Context context,
                          QueryInfo queryInfo,
                          AdConfig adConfig,
                          IAdsErrorHandler errorHandler,
                          IScarRewardedAdListenerWrapper adListenerWrapper) {
    super(context, adConfig, queryInfo, errorHandler);

    listener = new RewardedAdListenerWrapper(adListenerWrapper, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadListener loadListener) {
    RewardedAd.load(context, adConfig.getAdUnitId(), adRequest, ((RewardedAdListenerWrapper) listener).getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    if (ad != null) {
      // Unlike an interstitial, showing a rewarded ad takes a reward listener, and the same
      // wrapper that handles loading supplies it.
      ad.show(activity, ((RewardedAdListenerWrapper) listener).getRewardListener());
    } else {
      errorHandler.handleError(GMAAdsError.AdNotLoadedError(adConfig));
    }
  }
}
