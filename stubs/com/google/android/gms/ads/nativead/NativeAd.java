/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** The stand-in's own native ad: fixed assets naming the ad unit it was loaded for. */
public class NativeAd {
    private final String adUnitId;

    /**
     * Public here; in GMA a native ad comes only from a load.
     */
    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() { return "Stand-in native ad " + adUnitId; }

    public String getBody() { return "Loaded by the GMA stand-in"; }

    public String getCallToAction() { return "Open"; }

    public String getAdvertiser() { return "Stand-in"; }

    public Image getIcon() { return null; }

    public List<Image> getImages() { return Collections.emptyList(); }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public Double getStarRating() { return null; }

    public android.os.Bundle getExtras() { return new android.os.Bundle(); }

    public MediaContent getMediaContent() { return null; }

    /**
     * Does nothing here; GMA frees the ad's resources.
     */
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract double getScale();

        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
