package callback;

import androidx.annotation.Nullable;

import ads.error.AdError2;

/**
 * The playback events a video provider reports.
 */
public interface AdEventListener {
    void onAdDisplayFailed(@Nullable AdError2 adError2);

    void onAdDisplayed();

    void onAdHidden();

    void onContentPause();

    void onContentResume();

    void onVideoAdClicked();

    void onVideoAdCompleted();

    void onVideoAdPause();

    void onVideoAdProgress(long secondsPlayed, long totalSeconds);

    void onVideoAdResume();

    void onVideoAdSkip();

    void onVideoAdStart();

    void onVideoAdTapped();
}
