package callbacks;

import androidx.annotation.NonNull;

/**
 * The outcome of one ad load: the loaded ad, or the error message.
 */
public interface AdLoadCallback {
    /**
     * The result is typed Object, so any ad class fits and the receiver must cast it.
     */
    void onAdLoadSuccess(@NonNull Object result);

    void onAdLoadFailure(@NonNull String adErrorMessage);
}
