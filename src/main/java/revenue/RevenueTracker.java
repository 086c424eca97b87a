/*
 * Sends one ad revenue event as a JSON body to the endpoint that the application copies from
 * manifest meta-data at start. With no endpoint, the event is logged as a warning and dropped. The
 * HTTP result is only logged, so a failed report is not sent again.
 */
package revenue;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ads.http.HttpClient;
import ads.http.StringCallback;
import ads.log.AdLogger;

/**
 * Sends each ad revenue event to the report endpoint (manifest meta-data REPORT_URL_KEY, set at
 * start by the application).
 */
public final class RevenueTracker {
    public static final String REPORT_URL_KEY = "revenue.REPORT_URL";

    public static volatile String endpoint;

    public static void reportRevenue(String packageName, String adId, long revenue, String currency) throws JSONException {
        if (endpoint == null || endpoint.isEmpty()) {
            AdLogger.warnWithTag("Revenue", "No report endpoint set; revenue %s %s not sent", revenue, currency);
            return;
        }
        // The fields are package, ad_id, revenue and currency, and revenue goes out as the JSON
        // number the caller passed. If the caller passes micros, as GoogleAdIdUtils.GetRevenue
        // gives, 1.5 currency units is sent as 1500000.
        JSONObject event = new JSONObject()
                .put("package", packageName)
                .put("ad_id", adId)
                .put("revenue", revenue)
                .put("currency", currency);
        HttpClient.url(endpoint).body(event.toString()).execute(new StringCallback() {
            @Override
            public void onError(@NonNull String errorMsg) {
                AdLogger.errorWithTag("Revenue", "report failed: %s", errorMsg);
            }

            @Override
            public void onSuccess(@NonNull String resp) {
                AdLogger.infoWithTag("Revenue", "reported %s %s", revenue, currency);
            }
        });
    }
}
