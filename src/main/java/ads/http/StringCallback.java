/*
 * Receives a request's outcome as the raw response text or an error message.
 */
package ads.http;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onError(@NonNull String errorMsg);

    void onSuccess(@NonNull String resp);
}
