/*
 * Implements the Network service on top of HttpClient. init takes the server base URL from app
 * meta-data and tracks connectivity through a listener that sets the available flag. Both request
 * methods fail at once, on the caller's thread, while that flag is false. The JSON variant sends a
 * body to a path under the base URL and hands its result to TaskExecutor.post. The string variant
 * fetches a full URL and calls back directly from HttpClient's callback.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.tellevo.ads.core.AdsSdkUtils;

import service.DeviceService;
import ads.http.HttpClient;
import ads.http.JsonCallback;
import ads.http.StringCallback;
import ads.listener.ConnectivityCallbacks;
import executor.TaskExecutor;
import utils.NetworkUtils;
import modules.ModuleManager;

public class NetworkClient implements ads.api.Network {
    public final DeviceService deviceService;
    /**
     * Starts false, so every request fails until init has run and found a network.
     */
    public boolean available = false;
    /**
     * The bid server; the manifest meta-data named BASE_URL_KEY may point it elsewhere.
     */
    public static final String BASE_URL_KEY = "com.tellevo.ads.BID_SERVER_URL";
    public String baseUrl = "https://api.bidserver.example";

    public NetworkClient() {
        deviceService = ModuleManager.getInstance().getService(DeviceService.class);
    }

    @Override
    public void init(@NonNull Context context) {
        String url = AdsSdkUtils.getMetaDataInApp(context, BASE_URL_KEY);
        // An empty meta-data value keeps the default base URL.
        if (!url.isEmpty()) baseUrl = url;
        available = NetworkUtils.isNetworkAvailable(context);
        NetworkUtils.addConnectionListener(context, new ConnectivityCallbacks.ConnectionListener() {

            @Override
            public void onConnected(@NonNull NetworkUtils.NetworkType network) {
                available = true;
            }

            @Override
            public void onDisconnected() {
                available = false;
            }
        });
    }

    @Override
    public void request(@NonNull String url, @Nullable String params, final @NonNull Callback<JSONObject> callback) {
        if (!available) {
            callback.onFailed("Network is not available!");
            return;
        }

        // When no DeviceService is registered, a null user agent is passed to header as is.
        String userAgent = deviceService != null ? deviceService.getUserAgent() : null;

        // url is a path under the bid server base. params is the JSON body, and may be
        // empty.
        HttpClient.baseUrl(baseUrl)
                .path(url)
                .header("User-Agent", userAgent)
                .body(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(@NonNull String errorMsg) {
                        // Both outcomes go through TaskExecutor.post rather than being called
                        // directly, unlike the string variant below.
                        TaskExecutor.getInstance().post(() -> callback.onFailed(errorMsg));
                    }

                    @Override
                    public void onSuccess(@NonNull JSONObject json) {
                        TaskExecutor.getInstance().post(() -> callback.onSuccess(json));
                    }
                });
    }

    @Override
    public void request(@NonNull String url, final @NonNull Callback<String> callback) {
        if (!available) {
            callback.onFailed("Network is not available!");
            return;
        }

        // Here url is a full address, not a path under baseUrl; TrackerRetryTask sends tracking
        // URLs through this method.
        HttpClient.url(url)
                .execute(new StringCallback() {
                    @Override
                    public void onError(@NonNull String errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSuccess(@NonNull String resp) {
                        callback.onSuccess(resp);
                    }
                });
    }
}
