/*
 * Holds a reference to a cached native ad and has no behaviour of its own.
 */
package com.tellevo.ads.core.internal;

import com.tellevo.ads.core.ad.nativead.CachedNativeAd;

public final class CacheTimeoutListener
{
  public final CachedNativeAd ad;
  
  public CacheTimeoutListener(final CachedNativeAd ad)
  {
    this.ad = ad;
  }
}
