/*
 * Stand-in for AppLovin MAX's adapter listener type (not served here): an empty interface, as the
 * project only passes it to its deprecated no-op helpers.
 */
package com.applovin.mediation.adapter.listeners;

public interface MaxRewardedInterstitialAdapterListener {
}
