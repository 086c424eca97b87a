/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Mediation is not run by the stand-in: a host (an example or a test) builds the
 * configurations and calls the adapter as GMA would.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    private final AdSize adSize;

    public MediationBannerAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
                                          boolean testRequest, AdSize adSize) {
        super(context, serverParameters, mediationExtras, testRequest);
        this.adSize = adSize;
    }

    public AdSize getAdSize() { return adSize; }
}
