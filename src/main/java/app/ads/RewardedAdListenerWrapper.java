/*
 * Builds the GMA load callback and reward listener for one rewarded ad. A loaded ad is stored in
 * the loader, then reported to the load listener and after that to the SCAR target. Full-screen
 * events reuse the interstitial wrapper's FullScreenEvents, so the rewarded target is accepted
 * where an interstitial target is expected.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

/**
 * Stores the loaded rewarded ad in its loader and passes its events and reward to the target.
 */
public class RewardedAdListenerWrapper extends AdLoadCallback {
  private final IScarRewardedAdListenerWrapper target;
  private final RewardedAdLoader loader;

  private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
    @Override
    public void onAdLoaded(RewardedAd ad) {
      loader.setAd(ad);
      // Show, click, impression and dismiss events reach the target through the same mapping the
      // interstitial uses.
      ad.setFullScreenContentCallback(new InterstitialAdListenerWrapper.FullScreenEvents(target));
      loaded();
      target.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
      failed(adError.getMessage());
      target.onAdFailedToLoad(adError.getCode(), adError.getMessage());
    }
  };

  public RewardedAdListenerWrapper(IScarRewardedAdListenerWrapper target, RewardedAdLoader loader) {
    this.target = target;
    this.loader = loader;
  }

  public RewardedAdLoadCallback getLoadCallback() {
    return loadCallback;
  }

  public OnUserEarnedRewardListener getRewardListener() {
    // Each call returns a new listener. The reward item's type and amount are dropped; the target
    // only hears that a reward was earned.
    return rewardItem -> target.onUserEarnedReward();
  }
}
