/*
 * Collects query parameters in insertion order.
 */
package app.net;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public final class RequestParams {
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public final RequestParams addParam(String key, Object value) {
        // Null or empty keys are skipped; a repeated key replaces the value but keeps its first
        // position.
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }

        return this;
    }
}
