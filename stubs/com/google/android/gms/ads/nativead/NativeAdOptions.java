/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;

    private NativeAdOptions(Builder b) {
        requestMultipleImages = b.requestMultipleImages;
        returnUrlsForImageAssets = b.returnUrlsForImageAssets;
    }

    public boolean shouldRequestMultipleImages() { return requestMultipleImages; }

    public boolean shouldReturnUrlsForImageAssets() { return returnUrlsForImageAssets; }

    public static final class Builder {
        private boolean requestMultipleImages;
        private boolean returnUrlsForImageAssets;

        public Builder setRequestMultipleImages(boolean value) { requestMultipleImages = value; return this; }

        public Builder setReturnUrlsForImageAssets(boolean value) { returnUrlsForImageAssets = value; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
