package com.unity3d.scar.adapter.common;

/**
 * What a banner loader reports.
 */
public interface g_2 {
  void onAdLoaded();

  void onAdFailedToLoad(int code, String message);

  void onAdOpened();

  void onAdClicked();

  void onAdClosed();

  void onAdImpression();
}
