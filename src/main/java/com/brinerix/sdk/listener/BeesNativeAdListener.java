/*
 * App callback for native ads. An implementer must handle both load-success overloads as well as
 * the failure and the click, close, impression and open events.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

/**
 * 类说明：原生广告加载与事件监听；竞价缓存的广告为 {@link CustomNativeAd}，否则为 GMA 的 {@link NativeAd}
 */
public interface BeesNativeAdListener {
    void onAdLoadSuccess(@NonNull CustomNativeAd ad);

    void onAdLoadSuccess(@NonNull NativeAd ad);

    void onAdLoadFailed(@NonNull String message);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();
}
