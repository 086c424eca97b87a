/*
 * App callback for a video ad's life: the load result as an ad id or an SdkError, showing and
 * hiding, playback and progress, clicks and taps, and when the host content should pause or
 * resume.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.error.SdkError;

/**
 * 类说明：视频广告加载与播放监听
 */
public interface BeesVideoAdListener {
    void onAdLoadSuccess(@NonNull String adId);

    void onAdLoadFailed(@NonNull SdkError error);

    void onAdDisplayed();

    void onAdDisplayFailed(@NonNull SdkError error);

    void onAdHidden();

    void onAdVideoStarted();

    void onAdVideoCompleted();

    void onAdClicked();

    void onContentPause();

    void onContentResume();

    void onAdTapped();

    /**
     * Values arrive as the sender supplies them; no unit conversion happens on this side.
     */
    void onAdProgress(long currentTime, long duration);

    void onAdSkip();

    void onAdResume();

    void onAdPause();
}
