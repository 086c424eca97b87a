/*
 * Stand-in for a type of Unity Ads' SCAR adapter (not served here): the members the signal-based
 * loaders in app.ads use.
 */
package com.unity3d.scar.adapter.common;

/**
 * What a rewarded loader reports: the interstitial's events and the reward.
 */
public interface IScarRewardedAdListenerWrapper extends IScarInterstitialAdListenerWrapper {
  void onUserEarnedReward();
}
