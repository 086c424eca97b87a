package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import ads.error.AdError2;

/**
 * Callback set for video ads; errors arrive as AdError2 objects here, unlike the string messages
 * of the load listeners.
 */
public interface OnVideoAdListener {
    void onAdLoadSuccess(@NonNull String ad);

    void onAdLoadFailed(@NonNull AdError2 adError);

    void onAdDisplayed();

    void onAdDisplayFailed(@NonNull AdError2 adError);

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
