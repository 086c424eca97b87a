/*
 * A video ad player found as a module service. load reports through a callback.AdLoadListener.
 * show reports playback events to a second listener, and the other methods control playback, event
 * and settings hooks, and the views allowed over the ad.
 */
package ads.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ads.callback.AdEventListener;
import ads.callback.AdSettingsCallback;
import callback.AdLoadListener;
import moduleapi.ModuleService;

/**
 * Plays video ads: load takes the player settings, show plays the bid's media in a container.
 */
public interface VideoAdProvider extends ModuleService {

    void load(@NonNull Context context, String placementId, HashMap extras, @NonNull AdLoadListener listener);

    void show(@NonNull ViewGroup container, @Nullable Object videoAd, @Nullable Map mediaFiles,
              @NonNull callback.AdEventListener listener);

    void play();

    void pause();

    void resume();

    void destroy();

    boolean isReady();

    /**
     * Takes the ads.callback.AdEventListener, which receives raw named events. This is a different
     * type from the callback.AdEventListener passed to show.
     */
    void setAdEventListener(@NonNull AdEventListener listener);

    void setAdSettingsCallback(@NonNull AdSettingsCallback callback);

    void registerFriendlyObstruction(@NonNull View view, int obstruction, @Nullable String reason);

    void unregisterAllFriendlyObstructions();
}
