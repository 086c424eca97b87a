package ads.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Map;

import moduleapi.ModuleService;

/**
 * Sends the header-bidding request for one ad to the bid server.
 */
public interface PrebidService extends ModuleService {

    void init(@NonNull Context context, @NonNull String appKey);

    /**
     * Asks the bid server for one bid for the ad id at this type and size. params may be null.
     */
    void prebid(@NonNull String id, int type, int width, int height, @Nullable Map<String, Object> params,
                @NonNull Network.Callback<JSONObject> callback);

    /**
     * Gets the top bid's JSON, or null when there is no bid.
     */
    interface Callback {
        void onResult(@Nullable JSONObject bidObj);
    }
}
