package com.unity3d.scar.adapter.common;

/**
 * What an interstitial loader reports.
 */
public interface h_2 {
  void onAdLoaded();

  void onAdFailedToLoad(int code, String message);

  void onAdOpened();

  void onAdFailedToShow(int code, String message);

  void onAdClicked();

  void onAdImpression();

  void onAdClosed();
}
