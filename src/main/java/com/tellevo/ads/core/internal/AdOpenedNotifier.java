/*
 * Runnable that tells a cached native ad's listener the ad was opened. The listener is read when
 * run executes, not when the task is built, so a listener set or cleared in between is honoured,
 * and a null listener is skipped.
 */
package com.tellevo.ads.core.internal;

import com.tellevo.ads.core.ad.listener.OnNativeAdListener;

import com.tellevo.ads.core.ad.nativead.CachedNativeAd;

public final class AdOpenedNotifier implements Runnable
{
  public final CachedNativeAd ad;
  
  public AdOpenedNotifier(final CachedNativeAd ad)
  {
    this.ad = ad;
  }
  @Override
  public final void run()
  {
    final OnNativeAdListener adListener = this.ad.listener;
    if (adListener != null)
    {
      adListener.onAdOpened();
    }
  }
}
