package callback;

import androidx.annotation.NonNull;

import ads.error.AdsSdkError;
import model.AdResponse;

/**
 * Hears whether a video provider's ad loaded.
 */
public interface AdLoadListener {
    /**
     * VideoViewProvider calls this only after the player has prepared the video, not when load
     * returns.
     */
    void onAdLoadSuccess(@NonNull AdResponse response);

    void onAdLoadFailed(@NonNull AdsSdkError adError);
}
