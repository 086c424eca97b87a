package com.brinerix.sdk.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.listener.BeesVideoSettingsCallback;
import com.brinerix.sdk.listener.BeesVideoAdListener;
import com.tellevo.ads.core.ad.media.MediaVideo;

/**
 * 类说明：视频广告；placementId 为广告标签 URL（其 iu 参数为广告单元）
 */
public class BeesMediaVideo {

    public final MediaVideo mediaVideo;

    public BeesMediaVideo(Context context, String placementId) {
        mediaVideo = new MediaVideo.Builder(context, placementId).build();
    }

    public void setAdListener(@Nullable BeesVideoAdListener listener) {
        if (listener != null) {
            mediaVideo.setAdListener(new BeesMediaVideo$1(listener));
        }
    }

    public void setAdEventListener(@Nullable BeesVideoAdEventListener listener) {
        if (listener != null) {
            mediaVideo.setAdEventListener(new VideoAdEventAdapter(listener));
        }
    }

    public void setAdSettingsCallback(@Nullable BeesVideoSettingsCallback callback) {
        if (callback != null) {
            mediaVideo.setAdSettingsCallback(new BeesMediaVideo$2(callback));
        }
    }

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

    public void registerFriendlyObstruction(@Nullable View view, int obstruction, @Nullable String reason) {
        mediaVideo.registerFriendlyObstruction(view, obstruction, reason);
    }

    public void unregisterAllFriendlyObstructions() {
        mediaVideo.unregisterAllFriendlyObstructions();
    }

    public void destroy() {
        mediaVideo.destroy();
    }
}
