/*
 * Loads a banner into a caller-supplied layout. The constructor builds the AdView and a banner
 * listener wrapper. BaseAdLoader.load then builds the request and calls loadAd, which attaches the
 * view, sizes it and starts the load, and destroy detaches the view again. Both loadAd and destroy
 * do nothing when the container is null.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapter.AdConfig;
import adapter.AdLoadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarBannerAdListenerWrapper;

public class BannerAdLoader extends BaseAdLoader<AdView> {
  private RelativeLayout container;
  private int height;
  private int width;
  private AdView adView;

  public BannerAdLoader(Context context,
                        QueryInfo queryInfo,
                        RelativeLayout container,
                        AdConfig adConfig,
                        int width,
                        int height,
                        IAdsErrorHandler errorHandler,
                        IScarBannerAdListenerWrapper adListenerWrapper) {
    super(context, adConfig, queryInfo, errorHandler);

    this.container = container;
    this.width = width;
    this.height = height;

    // The view exists from construction, so in practice loadAd and destroy depend only on the
    // container being non-null.
    adView = new AdView(context);
    listener = new BannerAdListenerWrapper(adListenerWrapper, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadListener loadListener) {
    // The loadListener argument is not used here; results reach callers through the wrapper's ad
    // listener set below.
    if (container != null && adView != null) {
      container.addView(adView);

      // Width and height are passed through unchecked, so for example 320 and 50 request a 320 by
      // 50 slot.
      adView.setAdSize(new AdSize(width, height));
      adView.setAdUnitId(adConfig.getAdUnitId());
      adView.setAdListener(((BannerAdListenerWrapper) listener).getAdListener());
      adView.loadAd(adRequest);
    }
  }

  public void destroy() {
    if (container != null && adView != null) {
      container.removeView(adView);
    }
  }
}
