package model;

import androidx.annotation.NonNull;

/**
 * What a video provider loaded: the id of the ad it will show.
 */
public class AdResponse {
    /**
     * Never null, and fixed at construction.
     */
    private final String adId;

    public AdResponse(@NonNull String adId) {
        this.adId = adId;
    }

    @NonNull
    public String getAdId() {
        return adId;
    }
}
