/*
 * Relays the outcome of an app-open ad load to an OnSplashAdLoadListener. Each outcome is logged
 * with the placement id, and the listener call is posted through TaskExecutor.post. Success passes
 * the AppOpenAd unchanged, and failure passes the LoadAdError message. The loader given to the
 * constructor is kept in a public field.
 */
package com.tellevo.ads.core.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tellevo.ads.core.ad.listener.OnSplashAdLoadListener;
import com.tellevo.ads.core.loader.AdsSplashLoader;

import executor.TaskExecutor;

import ads.log.AdLogger;

public final class SplashLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

  public final String placementId;
  public final AdsSplashLoader loader;
  public final OnSplashAdLoadListener listener;

  public SplashLoadCallback(AdsSplashLoader loader, String placementId, OnSplashAdLoadListener listener) {
    this.loader = loader;
    this.placementId = placementId;
    this.listener = listener;
  }

  @Override
  public void onAdFailedToLoad(final LoadAdError adError) {
    AdLogger.info("Splash", "Ad (%s) onAdFailedToLoad: %s", placementId, adError.getMessage());
    TaskExecutor.getInstance().post(() -> listener.onAdLoadFailure(adError.getMessage()));
  }

  @Override
  public void onAdLoaded(final AppOpenAd appOpenAd) {
    AdLogger.info("Splash", "Ad (%s) onAdLoaded.", placementId);
    TaskExecutor.getInstance().post(() -> listener.onAdLoadSuccess(appOpenAd));
  }
}
