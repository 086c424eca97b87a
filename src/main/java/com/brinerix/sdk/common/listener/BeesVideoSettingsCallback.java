/*
 * Lets the app see the ad request, the player settings and the rendering settings; each arrives as
 * a plain Object, so the receiver must know its real type.
 */
package com.brinerix.sdk.common.listener;

import androidx.annotation.NonNull;

/**
 * 类说明：视频广告设置回调：广告请求、播放器设置与渲染设置
 */
public interface BeesVideoSettingsCallback {
    void onAdsRequest(@NonNull Object adsRequest);

    void onImaSdkSettings(@NonNull Object imaSdkSettings);

    void onRenderingSettings(@NonNull Object renderingSettings);
}
