/*
 * Runnable that passes an impression to the listener attached to a cached native ad, and does
 * nothing when no listener is attached.
 */
package com.tellevo.ads.core.internal;

import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.nativead.CachedNativeAd;

public final class ImpressionNotifier implements Runnable {

    public final CachedNativeAd ad;

    public ImpressionNotifier(final CachedNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        OnNativeAdListener listener = ad.listener;
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
