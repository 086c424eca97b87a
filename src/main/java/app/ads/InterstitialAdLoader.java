package app.ads;

import android.app.Activity;
import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;
import adapter.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;

public class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> implements ShowableAd {

  public InterstitialAdLoader(Context context,
                              QueryInfo queryInfo,
                              AdConfig adConfig,
                              d_2 errorHandler,
                              h_2 listenerFactory) {
    super(context, adConfig, queryInfo, errorHandler);

    // Assigns the inherited listener that BaseAdLoader.load relies on.
    listener = new InterstitialAdListenerWrapper(listenerFactory, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadListener callbackInfo) {
    // The result arrives through the wrapper's load callback. ad stays null until setAd is called.
    InterstitialAd.load(context, adConfig.getAdUnitId(), adRequest, ((InterstitialAdListenerWrapper) listener).getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    // Calling show before an ad is set goes to the error handler instead of throwing.
    if (ad != null) {
      ((InterstitialAd) ad).show(activity);
    } else {
      errorHandler.handleError(b_2.a(adConfig));
    }
  }
}
