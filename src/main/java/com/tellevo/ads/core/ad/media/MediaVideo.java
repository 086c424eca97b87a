/*
 * Wraps a video ad controller behind a small public API. The Builder collects the context,
 * placement and playback options, and the constructor copies those options into a string-keyed map
 * that it hands to a new VideoAdController. Every later call delegates to that controller or to
 * its provider, and most provider-bound calls do nothing while the provider is null. Loading
 * checks SDK initialization first, then gives a fresh loader a callback that carries the
 * controller, the target container and the caller's ad object. Set listeners before loadAd so an
 * initialization failure can be reported.
 */
package com.tellevo.ads.core.ad.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellevo.ads.core.AdsSdk;
import com.tellevo.ads.core.ad.listener.OnVideoAdListener;
import com.tellevo.ads.core.internal.VideoAdController;
import com.tellevo.ads.core.internal.VideoLoadCallback;
import com.tellevo.ads.core.loader.AdsVideoLoader;

import ads.callback.AdEventListener;
import ads.callback.AdSettingsCallback;
import ads.error.AdsSdkError;
import ads.video.VideoAdProvider;

import java.util.HashMap;
import java.util.Locale;

public class MediaVideo {

    public final VideoAdController videoCore;

    public MediaVideo(Builder builder) {
        // Every option is stored under its fixed key even when never set, so the controller sees
        // defaults such as timeout 0, debug false and a null progress provider; HashMap accepts
        // that null value.
        HashMap<String, Object> configMap = new HashMap<>();
        configMap.put("ads_video_language", builder.language);
        configMap.put("ads_video_timeout", builder.timeout);
        configMap.put("ads_video_mute", builder.videoMute);
        configMap.put("ads_video_preload", builder.videoPreload);
        configMap.put("ads_video_countdown", builder.showCountdownUI);
        configMap.put("ads_video_ad_label", builder.showAdLabelUI);
        configMap.put("ads_video_debug", builder.debugMode);
        configMap.put("ads_video_provider", builder.contentProgressProvider);

        // One controller exists per MediaVideo, and it is built with the builder's context, not
        // the context of the container later passed to loadAd.
        videoCore = new VideoAdController(builder.context, builder.placementId, configMap);
    }

    /**
     * 销毁核心对象 {@link #destroy()}
     */
    public void destroy() {
        videoCore.destroy();
    }

    /**
     * 检查广告是否准备就绪 {@link VideoAdProvider#isReady()}
     */
    public boolean isReady() {
        // With no provider this returns false instead of throwing.
        return videoCore.provider != null && videoCore.provider.isReady();
    }

    /**
     * 加载广告并添加到指定容器 {@link #loadAd(ViewGroup, Object)}
     *
     * @param container 广告容器
     * @param videoAd   自定义视频广告对象
     */
    public void loadAd(final ViewGroup container, final Object videoAd) {
        // With no provider the whole call is silently ignored and no listener callback fires.
        if (videoCore.provider != null) {
            if (!AdsSdk.isSdkInitialized()) {
                // The failure reaches the caller only if setAdListener ran earlier; otherwise the
                // uninitialized case is dropped without notice.
                if (videoCore.listener != null) {
                    videoCore.listener.onAdLoadFailed(AdsSdkError.sdkNotInitializedError());
                }
                return;
            }

            // A new loader is made on each call, and the result is handled by VideoLoadCallback,
            // which receives the controller, the container and videoAd.
            AdsVideoLoader videoLoader = new AdsVideoLoader();
            // container must be non-null, since its context is read here.
            videoLoader.loadAd(container.getContext(), videoCore.placementId, new VideoLoadCallback(videoCore, container, videoAd));
        }
    }

    /**
     * 暂停视频播放 {@link #pause()}
     */
    public void pause() {
        videoCore.pause();
    }

    /**
     * 注册一个视图作为广告系统的Obstruction {@link #registerFriendlyObstruction(View, int, String)}
     *
     * @param view        需要注册的视图
     * @param obstruction view 详细分类（可能影响Viewability）
     * @param reason      说明原因为什么需要注册
     */
    public void registerFriendlyObstruction(@Nullable View view, int obstruction, @Nullable String reason) {
        if (videoCore.provider != null && view != null) {
            videoCore.provider.registerFriendlyObstruction(view, obstruction, reason);
        }
    }

    /**
     * 视频恢复播放 {@link #resume()}
     */
    public void resume() {
        videoCore.resume();
    }

    /**
     * 设置广告的内容性事件监听 {@link #setAdEventListener(AdEventListener)}
     *
     * @param listener {@link AdEventListener}
     */
    public void setAdEventListener(@Nullable AdEventListener listener) {
        // A null listener and a missing provider both make this a no-op, so a listener set before
        // the provider exists is not kept.
        if (listener != null && videoCore.provider != null) {
            videoCore.provider.setAdEventListener(listener);
        }
    }

    /**
     * 设置广告生命周期事件监听 {@link #setAdListener(OnVideoAdListener)}
     *
     * @param videoAdListener 准备好的 {@link OnVideoAdListener}
     */
    public void setAdListener(@Nullable final OnVideoAdListener videoAdListener) {
        // A null argument leaves the previous listener in place, so passing null cannot clear it.
        if (videoAdListener != null) {
            videoCore.listener = videoAdListener;
        }
    }

    /**
     * 设置广告的视频设置回调， {@link #setAdSettingsCallback(AdSettingsCallback)}
     */
    public void setAdSettingsCallback(@Nullable AdSettingsCallback callback) {
        // Like setAdEventListener, this drops the callback when the provider is null.
        if (callback != null && videoCore.provider != null) {
            videoCore.provider.setAdSettingsCallback(callback);
        }
    }

    /**
     * 开始播放视频 {@link #start()}
     */
    public void start() {
        videoCore.play();
    }

    /**
     * 取消所有注册的Obstructions {@link #unregisterAllFriendlyObstructions()}
     */
    public void unregisterAllFriendlyObstructions() {
        if (videoCore.provider != null) {
            videoCore.provider.unregisterAllFriendlyObstructions();
        }
    }


    public static class Builder {

        public final Context context;

        public final String placementId;

        /**
         * Captured from the device locale when the Builder is created, not when build() runs; for
         * example an English device gives "en".
         */
        public String language = Locale.getDefault().getLanguage();

        public boolean showCountdownUI = true;

        public boolean showAdLabelUI = true;

        public boolean videoMute = true;

        public boolean videoPreload = true;

        public boolean debugMode;

        /**
         * Stays 0 when setTimeout is never called, and that 0 is still put into the config map.
         */
        public int timeout;

        public Object contentProgressProvider;

        public Builder(Context context, String placementId) {
            this.context = context;
            this.placementId = placementId;
        }

        public void setContentProgressProvider(Object contentProgressProvider) {
            this.contentProgressProvider = contentProgressProvider;
        }

        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setShowCountdownUI(boolean showCountdownUI) {
            this.showCountdownUI = showCountdownUI;
        }

        public void setShowAdLabelUI(boolean showAdLabelUI) {
            this.showAdLabelUI = showAdLabelUI;
        }

        public void setVideoMute(boolean videoMute) {
            this.videoMute = videoMute;
        }

        public void setVideoPreload(boolean videoPreload) {
            this.videoPreload = videoPreload;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /**
         * Each build() makes a separate MediaVideo with its own controller; the setters return
         * void, so configure the Builder in separate statements before calling this.
         */
        public MediaVideo build() {
            return new MediaVideo(this);
        }
    }


}
