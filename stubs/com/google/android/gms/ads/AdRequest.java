/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    protected final Bundle customTargeting = new Bundle();

    protected com.google.android.gms.ads.query.AdInfo adInfo;

    protected AdRequest() {}

    public com.google.android.gms.ads.query.AdInfo getAdInfo() { return adInfo; }

    public static class Builder {
        private com.google.android.gms.ads.query.AdInfo adInfo;

        public Builder setAdInfo(com.google.android.gms.ads.query.AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.adInfo = adInfo;
            return request;
        }
    }
}
