package ads.callback;

import androidx.annotation.NonNull;

/**
 * Hears each raw event of the video ad by name (LOADED, STARTED, PAUSED, RESUMED, COMPLETED,
 * CLICKED, ...); every event is optional.
 */
public interface AdEventListener {
    /**
     * Empty by default, so an implementer overrides it only for the events it wants.
     */
    default void onAdEvent(@NonNull String type) {
    }
}
