package app.ads;

import android.app.Activity;
import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;
import adapter.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i_2;

public class RewardedAdLoader extends BaseAdLoader<RewardedAd> implements ShowableAd {

  public RewardedAdLoader(Context context,
                          QueryInfo queryInfo,
                          AdConfig adConfig,
                          d_2 errorHandler,
                          i_2 listenerFactory) {
    super(context, adConfig, queryInfo, errorHandler);

    // Assigns the inherited listener that BaseAdLoader.load and show cast back to this wrapper
    // type.
    listener = new RewardedAdListenerWrapper(listenerFactory, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadListener callbackInfo) {
    // The result arrives through the wrapper's load callback. ad stays null until setAd is called.
    RewardedAd.load(context, adConfig.getAdUnitId(), adRequest, ((RewardedAdListenerWrapper) listener).getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    if (ad != null) {
      // This local shadows the listener field: this.listener is the wrapper, and the local is only
      // its reward callback.
      OnUserEarnedRewardListener listener = ((RewardedAdListenerWrapper) this.listener).getRewardListener();
      ad.show(activity, listener);
    } else {
      // Showing before an ad is set reports through the error handler, as in InterstitialAdLoader.
      errorHandler.handleError(b_2.a(adConfig));
    }
  }
}
