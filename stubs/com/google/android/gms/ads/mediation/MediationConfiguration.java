/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Mediation is not run by the stand-in: a host (an example or a test) builds the
 * configurations and calls the adapter as GMA would.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
    private final String format;
    private final Bundle serverParameters;

    public MediationConfiguration(String format, Bundle serverParameters) {
        this.format = format;
        this.serverParameters = serverParameters;
    }

    /**
     * A plain string here; GMA gives the format as an AdFormat.
     */
    public String getFormat() { return format; }

    public Bundle getServerParameters() { return serverParameters; }
}
