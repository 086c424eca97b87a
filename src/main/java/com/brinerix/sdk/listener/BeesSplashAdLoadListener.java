/*
 * App callback for an app-open ad load: the loaded AppOpenAd, or a failure message.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * 类说明：开屏广告加载监听
 */
public interface BeesSplashAdLoadListener {
    void onAdLoadSuccess(@NonNull AppOpenAd ad);

    void onAdLoadFailed(@NonNull String message);
}
