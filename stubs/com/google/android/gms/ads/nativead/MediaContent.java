/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls.
 */
package com.google.android.gms.ads.nativead;

public interface MediaContent {
    boolean hasVideoContent();
}
