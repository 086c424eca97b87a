package callback;

import androidx.annotation.NonNull;

import ads.error.AdError2;
import model.AdResponse;

/**
 * Hears whether a video provider's ad loaded.
 */
public interface AdLoadListener {
    void onAdLoadSuccess(@NonNull AdResponse response);

    void onAdLoadFailed(@NonNull AdError2 adError2);
}
