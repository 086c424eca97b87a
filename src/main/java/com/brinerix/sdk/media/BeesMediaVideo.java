/*
 * Public video-ad wrapper over a core MediaVideo that the constructor builds. Playback, readiness,
 * obstruction and destroy calls pass straight through to it. The three setters wrap the app's
 * callbacks in private adapters, and these adapters turn core callbacks and core error types into
 * the public ones. Each setter installs a listener only when given a non-null one, so passing null
 * leaves an earlier listener in place and never clears it.
 */
package com.brinerix.sdk.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.listener.BeesVideoSettingsCallback;
import com.brinerix.sdk.listener.BeesVideoAdListener;
import com.tellevo.ads.core.ad.listener.OnVideoAdListener;
import com.tellevo.ads.core.ad.media.MediaVideo;

import ads.callback.AdSettingsCallback;
import ads.error.AdsSdkError;

/**
 * 类说明：视频广告；placementId 为广告标签 URL（其 iu 参数为广告单元）
 */
public class BeesMediaVideo {

    /**
     * Public and final, so callers can reach the core object directly and bypass the adapters.
     */
    public final MediaVideo mediaVideo;

    public BeesMediaVideo(Context context, String placementId) {
        // placementId goes to the builder unchanged; it is not checked here.
        mediaVideo = new MediaVideo.Builder(context, placementId).build();
    }

    public void setAdListener(@Nullable BeesVideoAdListener listener) {
        // Null is ignored rather than passed down, so this method cannot remove a listener that is
        // already set.
        if (listener != null) {
            mediaVideo.setAdListener(new VideoAdListenerAdapter(listener));
        }
    }

    public void setAdEventListener(@Nullable BeesVideoAdEventListener listener) {
        // Same null rule as setAdListener.
        if (listener != null) {
            mediaVideo.setAdEventListener(new VideoAdEventAdapter(listener));
        }
    }

    public void setAdSettingsCallback(@Nullable BeesVideoSettingsCallback callback) {
        // Wrapped so the core receives its own AdSettingsCallback type while the app only
        // implements BeesVideoSettingsCallback; a null callback is ignored in the same way.
        if (callback != null) {
            mediaVideo.setAdSettingsCallback(new SettingsCallbackAdapter(callback));
        }
    }

    /**
     * The container receives the player view, and videoAd is passed on as is; neither is checked
     * here.
     */
    public void loadAd(ViewGroup container, Object videoAd) {
        mediaVideo.loadAd(container, videoAd);
    }

    public void start() {
        mediaVideo.start();
    }

    public void pause() {
        mediaVideo.pause();
    }

    public void resume() {
        mediaVideo.resume();
    }

    public boolean isReady() {
        return mediaVideo.isReady();
    }

    /**
     * view, obstruction code and reason go to the core unchanged, nulls included.
     */
    public void registerFriendlyObstruction(@Nullable View view, int obstruction, @Nullable String reason) {
        mediaVideo.registerFriendlyObstruction(view, obstruction, reason);
    }

    public void unregisterAllFriendlyObstructions() {
        mediaVideo.unregisterAllFriendlyObstructions();
    }

    public void destroy() {
        mediaVideo.destroy();
    }

    /**
     * Turns each core OnVideoAdListener callback into the BeesVideoAdListener call of the same
     * name. Errors are the exception: they are rebuilt as SdkError before they are passed on.
     */
    private static final class VideoAdListenerAdapter implements OnVideoAdListener {
        public final BeesVideoAdListener videoAdListener;

        VideoAdListenerAdapter(BeesVideoAdListener videoAdListener) {
            this.videoAdListener = videoAdListener;
        }

        @Override
        public void onAdClicked() {
            videoAdListener.onAdClicked();
        }

        @Override
        public void onAdDisplayFailed(@NonNull AdsSdkError error) {
            // A new SdkError copies the code and message, so the app never depends on the core's
            // AdsSdkError type; load failures are converted the same way.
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
        public void onAdLoadFailed(@NonNull AdsSdkError error) {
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
            // Passed through unconverted, so the units are whatever the core reports.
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

    /**
     * Relays the core's three settings hooks to the app callback; the arguments stay untyped
     * Objects, exactly as the core gives them.
     */
    private static final class SettingsCallbackAdapter implements AdSettingsCallback {
        public final BeesVideoSettingsCallback videoSettingsCallback;

        SettingsCallbackAdapter(BeesVideoSettingsCallback videoSettingsCallback) {
            this.videoSettingsCallback = videoSettingsCallback;
        }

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
}
