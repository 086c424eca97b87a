/*
 * Shared load path for the ad loaders. load wraps the query info and the config's ad string in an
 * AdInfo, builds an AdRequest, passes the caller's load listener to the subclass-assigned callback
 * holder and hands off to loadAd. Without query info no request is built, and the error handler
 * gets a query-not-found error instead.
 */
package app.ads;

import android.content.Context;

import adapter.AdConfig;
import adapter.AdLoadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

public abstract class BaseAdLoader<T> {
  protected Context context;
  protected AdConfig adConfig;
  protected QueryInfo queryInfo;
  /**
   * Stays null until setAd is called, and the showable subclasses treat null as not loaded.
   */
  protected T ad;

  /**
   * Each subclass constructor assigns this; load dereferences it, so it must be set before load is
   * called.
   */
  protected AdLoadCallback listener;
  protected IAdsErrorHandler errorHandler;


  public BaseAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, IAdsErrorHandler errorHandler) {
    this.context = context;
    this.adConfig = adConfig;
    this.queryInfo = queryInfo;
    this.errorHandler = errorHandler;
  }

  public void load(AdLoadListener loadListener) {
    if (queryInfo != null) {
      AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
      AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
      if (loadListener != null) {
        // A null loadListener leaves any previously set load listener in place.
        listener.setLoadListener(loadListener);
      }
      loadAd(adRequest, loadListener);
    } else {
      errorHandler.handleError(GMAAdsError.QueryNotFoundError(adConfig));
    }
  }

  protected abstract void loadAd(AdRequest adRequest, AdLoadListener loadListener);

  public void setAd(T ad) {
    this.ad = ad;
  }
}
