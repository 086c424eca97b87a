/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.nativead;

import android.os.Bundle;

/** A custom-format ad whose text assets are the key-values the ad server matched on. */
public class NativeCustomFormatAd {
    private final String customFormatId;
    private final Bundle assets;

    public NativeCustomFormatAd(String customFormatId, Bundle assets) {
        this.customFormatId = customFormatId;
        this.assets = assets;
    }

    public String getCustomFormatId() { return customFormatId; }

    public CharSequence getText(String assetName) { return assets.getString(assetName); }

    public interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
