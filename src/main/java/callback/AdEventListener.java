/*
 * Receives a video ad's display and playback events; onAdDisplayFailed may receive a null error.
 */
package callback;

import androidx.annotation.Nullable;

import ads.error.AdsSdkError;

/**
 * The playback events a video provider reports.
 */
public interface AdEventListener {
    void onAdDisplayFailed(@Nullable AdsSdkError adError);

    void onAdDisplayed();

    void onAdHidden();

    void onContentPause();

    void onContentResume();

    void onVideoAdClicked();

    void onVideoAdCompleted();

    void onVideoAdPause();

    /**
     * Progress comes as seconds played out of the ad's total seconds.
     */
    void onVideoAdProgress(long secondsPlayed, long totalSeconds);

    void onVideoAdResume();

    void onVideoAdSkip();

    void onVideoAdStart();

    void onVideoAdTapped();
}
