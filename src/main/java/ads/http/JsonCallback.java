/*
 * Receives a request's outcome as a parsed JSON object or an error message.
 */
package ads.http;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface JsonCallback {
    void onError(@NonNull String errorMsg);

    void onSuccess(@NonNull JSONObject json);
}
