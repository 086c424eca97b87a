package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import ads.error.AdsSdkError;

/**
 * Callback set for video ads; errors arrive as AdsSdkError objects here, unlike the string messages
 * of the load listeners.
 */
public interface OnVideoAdListener {
    void onAdLoadSuccess(@NonNull String ad);

    void onAdLoadFailed(@NonNull AdsSdkError adError);

    void onAdDisplayed();

    void onAdDisplayFailed(@NonNull AdsSdkError adError);

    void onAdHidden();

    void onAdVideoStarted();

    void onAdVideoCompleted();

    void onAdClicked();

    void onContentPause();

    void onContentResume();

    void onAdTapped();

    /**
     * Reports playback position against the total; both values share one unit.
     */
    void onAdProgress(long time, long max);

    void onAdSkip();

    void onAdResume();

    void onAdPause();
}
