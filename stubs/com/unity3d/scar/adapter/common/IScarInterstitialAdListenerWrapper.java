/*
 * Stand-in for a type of Unity Ads' SCAR adapter (not served here): the members the signal-based
 * loaders in app.ads use.
 */
package com.unity3d.scar.adapter.common;

/**
 * What an interstitial loader reports.
 */
public interface IScarInterstitialAdListenerWrapper {
  void onAdLoaded();

  void onAdFailedToLoad(int code, String message);

  void onAdOpened();

  void onAdFailedToShow(int code, String message);

  void onAdClicked();

  void onAdImpression();

  void onAdClosed();
}
