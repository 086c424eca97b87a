/*
 * Wraps one banner request. loadAd checks the ad unit id and starts the BeesSdk. A
 * BannerLoadListener then loads through this object's AdsBannerLoader, and this object hands that
 * loader's view to Google as the banner.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.tellevo.ads.core.loader.AdsBannerLoader;

import ads.log.AdLogger;

public final class AdmobBannerAd implements MediationBannerAd {
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public final MediationBannerAdConfiguration configuration;
    public final Context context;
    /**
     * Created once per request. The load and getView both use this instance, so the view Google
     * shows is the one that was loaded.
     */
    public final AdsBannerLoader bannerLoader;


    public AdmobBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        this.configuration = configuration;
        this.loadCallback = callback;
        this.context = configuration.getContext();
        this.bannerLoader = new AdsBannerLoader(this.context);
    }

    @Override
    public final View getView() {
        return this.bannerLoader.getView();
    }

    public final void loadAd() {
        BaseBundle serverParameters = this.configuration.getServerParameters();
        // The size from the mediation request is passed unchanged to the network loader.
        AdSize adSize = this.configuration.getAdSize();
        String adUnitId = serverParameters.getString("parameter");

        // A missing or empty "parameter" fails fast with the code-101 error and makes no SDK call.
        if (TextUtils.isEmpty(adUnitId)) {
            AdLogger.errorWithTag("Admob", "Banner Ad load server parameters error!");
            this.loadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
        } else {
            AdLogger.infoWithTag("Admob", "Banner Ad request is test: " + this.configuration.isTestRequest());
            AdLogger.infoWithTag("Admob", "Banner Ad request extras: " + this.configuration.getMediationExtras());
            AdLogger.infoWithTag("Admob", "Banner Ad Width: " + adSize.getWidth());
            AdLogger.infoWithTag("Admob", "Banner Ad Height: " + adSize.getHeight());
            AdLogger.debugWithTag("Admob", "Banner Ad (%s) Loading...", adUnitId);
            // Loading continues in BannerLoadListener once the SDK reports initialization. The id
            // and size are captured there.
            BeesSdk.initialize(this.context, new BannerLoadListener(this, adUnitId, adSize));
        }
    }
}
