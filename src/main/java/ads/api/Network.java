package ads.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import moduleapi.ModuleService;

/**
 * The bid server and tracker connection: a JSON POST under the server's base URL, and a plain GET
 * of a full URL.
 */
public interface Network extends ModuleService {

    void init(@NonNull Context context);

    /**
     * POSTs params as the JSON body to url under the server's base URL. The callback gets the
     * reply as JSON.
     */
    void request(@NonNull String url, @Nullable String params, @NonNull Callback<JSONObject> callback);

    /**
     * GETs the full url and hands the reply back as text.
     */
    void request(@NonNull String url, @NonNull Callback<String> callback);

    interface Callback<T> {
        void onFailed(@NonNull String errorMsg);

        void onSuccess(@NonNull T result);
    }
}
