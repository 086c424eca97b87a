package com.brinerix.sdk.media;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesVideoAdListener;
import com.tellevo.ads.core.ad.listener.OnVideoAdListener;

import ads.error.AdError2;

/**
 * Relays every core video ad event to the public listener one to one, with no filtering or
 * reordering, so event order matches the core SDK.
 */
class BeesMediaVideo$1 implements OnVideoAdListener
{
    /**
     * Never null-checked, so a null listener throws on the first event.
     */
    public final BeesVideoAdListener videoAdListener;

    public BeesMediaVideo$1(BeesVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    @Override
    public void onAdClicked() {
        videoAdListener.onAdClicked();
    }

    @Override
    public void onAdDisplayFailed(@NonNull AdError2 error) {
        // Display and load failures are both converted to SdkError by code and message, keeping
        // the core error type out of the public interface.
        videoAdListener.onAdDisplayFailed(new SdkError(error.getCode(), error.getMessage()));
    }

    @Override
    public void onAdDisplayed() {
        videoAdListener.onAdDisplayed();
    }

    @Override
    public void onAdHidden() {
        videoAdListener.onAdHidden();
    }

    @Override
    public void onAdLoadFailed(@NonNull AdError2 error) {
        videoAdListener.onAdLoadFailed(new SdkError(error.getCode(), error.getMessage()));
    }

    @Override
    public void onAdLoadSuccess(@NonNull String adId) {
        videoAdListener.onAdLoadSuccess(adId);
    }

    @Override
    public void onAdPause() {
        videoAdListener.onAdPause();
    }

    @Override
    public void onAdProgress(long currentTime, long duration) {
        // Times pass through untouched, so their units are those the core SDK reports.
        videoAdListener.onAdProgress(currentTime, duration);
    }

    @Override
    public void onAdResume() {
        videoAdListener.onAdResume();
    }

    @Override
    public void onAdSkip() {
        videoAdListener.onAdSkip();
    }

    @Override
    public void onAdTapped() {
        videoAdListener.onAdTapped();
    }

    @Override
    public void onAdVideoCompleted() {
        videoAdListener.onAdVideoCompleted();
    }

    @Override
    public void onAdVideoStarted() {
        videoAdListener.onAdVideoStarted();
    }

    @Override
    public void onContentPause() {
        videoAdListener.onContentPause();
    }

    @Override
    public void onContentResume() {
        videoAdListener.onContentResume();
    }
}
