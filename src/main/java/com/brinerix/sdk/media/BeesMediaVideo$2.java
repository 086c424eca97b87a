package com.brinerix.sdk.media;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.listener.BeesVideoSettingsCallback;

import ads.callback.AdSettingsCallback;

/**
 * Hands the raw settings objects to the public callback so apps can adjust them before the request
 * proceeds.
 */
class BeesMediaVideo$2 implements AdSettingsCallback
{
    public final BeesVideoSettingsCallback videoSettingsCallback;

    public BeesMediaVideo$2(BeesVideoSettingsCallback videoSettingsCallback) {
        this.videoSettingsCallback = videoSettingsCallback;
    }

    /**
     * Parameters are typed Object so the public interface does not depend on the video SDK's
     * classes.
     */
    public void onAdsRequest(@NonNull Object adsRequest) {
        videoSettingsCallback.onAdsRequest(adsRequest);
    }

    public void onImaSdkSettings(@NonNull Object imaSdkSettings) {
        videoSettingsCallback.onImaSdkSettings(imaSdkSettings);
    }

    public void onRenderingSettings(@NonNull Object renderingSettings) {
        videoSettingsCallback.onRenderingSettings(renderingSettings);
    }
}
