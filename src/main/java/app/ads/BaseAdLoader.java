package app.ads;

import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

/**
 * Each subclass must assign listener in its constructor, because load dereferences it.
 */
public abstract class BaseAdLoader<T> {
  protected Context context;
  protected AdConfig adConfig;
  protected QueryInfo queryInfo;
  protected T ad;

  protected AdLoadCallback listener;
  protected d_2 errorHandler;


  public BaseAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, d_2 errorHandler) {
    this.context = context;
    this.adConfig = adConfig;
    this.queryInfo = queryInfo;
    this.errorHandler = errorHandler;
  }

  /**
   * Without query info, no request is made. The error handler is called instead and the load
   * listener gets nothing.
   */
  public void load(AdLoadListener callbackInfo) {
    if (queryInfo != null) {
      AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
      AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
      if (callbackInfo != null) {
        // A null callbackInfo leaves any previously set load listener in place.
        listener.setLoadListener(callbackInfo);
      }
      loadAd(adRequest, callbackInfo);
    } else {
      errorHandler.handleError(b_2.g(adConfig));
    }
  }

  protected abstract void loadAd(AdRequest adRequest, AdLoadListener callbackInfo);

  /**
   * ad stays null until set, and the show methods treat null as not loaded.
   */
  public void setAd(T ad) {
    this.ad = ad;
  }
}
