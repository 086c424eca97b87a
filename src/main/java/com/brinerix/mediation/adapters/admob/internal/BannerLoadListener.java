/*
 * Continues a banner load after the BeesSdk initializes. On success it starts the network load
 * with the saved id and size; on failure it fails the mediation request.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;

public final class BannerLoadListener implements OnSdkInitializationListener {
    public final String adUnitId;
    public final AdSize adSize;
    public final AdmobBannerAd owner;

    public BannerLoadListener(AdmobBannerAd owner, String adUnitId, AdSize adSize) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    @Override
    public final void onInitializeSuccess() {
        // A new BannerAdListener for each load ties the events to this request.
        this.owner.bannerLoader.loadAd(this.adUnitId, this.adSize, new BannerAdListener(this, this.adUnitId, this.owner.loadCallback));
    }

    @Override
    public final void onInitializeFailed(SdkError sdkError) {
        // The SDK error's code and message are copied into a Google AdError under the adapter's
        // domain.
        this.owner.loadCallback.onFailure(new AdError(sdkError.getErrorCode(), sdkError.getErrorMessage(), "com.brinerix.mediation.adapters.admob"));
    }
}
