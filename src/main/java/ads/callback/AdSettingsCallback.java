package ads.callback;

import androidx.annotation.NonNull;

/**
 * Sees the objects the video provider works with before it uses them: the ad request, the
 * player settings and the rendering settings.
 */
public interface AdSettingsCallback {
    /**
     * Each object is passed untyped, so the receiver casts it to the provider's own type.
     */
    void onAdsRequest(@NonNull Object adsRequest);

    void onImaSdkSettings(@NonNull Object imaSdkSettings);

    void onRenderingSettings(@NonNull Object renderingSettings);
}
