/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.rewarded.RewardItem;

/** The reward the stand-in grants: one coin. */
public final class StandInReward implements RewardItem {
    /**
     * Always one "coins" here; GMA gives the amount and type set for the ad unit.
     */
    @Override
    public int getAmount() { return 1; }

    @Override
    public String getType() { return "coins"; }
}
