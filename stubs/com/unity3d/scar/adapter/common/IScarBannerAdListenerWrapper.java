/*
 * Stand-in for a type of Unity Ads' SCAR adapter (not served here): the members the signal-based
 * loaders in app.ads use.
 */
package com.unity3d.scar.adapter.common;

/**
 * What a banner loader reports.
 */
public interface IScarBannerAdListenerWrapper {
  void onAdLoaded();

  void onAdFailedToLoad(int code, String message);

  void onAdOpened();

  void onAdClicked();

  void onAdClosed();

  void onAdImpression();
}
