package com.unity3d.scar.adapter.common;

/**
 * What a rewarded loader reports: the interstitial's events and the reward.
 */
public interface i_2 extends h_2 {
  void onUserEarnedReward();
}
