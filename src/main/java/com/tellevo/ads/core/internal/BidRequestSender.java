/*
 * Builds and sends a bid request for one ad slot. prebid checks the id and then, on a TaskExecutor
 * task, builds an Impression whose ext holds the caller's params. It runs a fixed list of
 * enrichers over an empty BidRequest, serializes it and sends it to the "/app/rtb" path through
 * the Network service. init should run first so that appKey is set; otherwise the fillers receive
 * null.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import service.DeviceService;
import ads.api.Network;
import ads.api.PrebidService;
import ads.error.AdsSdkError;
import ads.log.AdLogger;
import executor.TaskExecutor;
import modules.ModuleManager;

public class BidRequestSender implements PrebidService {

    public String appKey;
    public final Network network;


    public BidRequestSender() {
        // Looked up once at construction; if no Network service is registered, this stays null and
        // prebid returns without calling the callback.
        network = ModuleManager.getInstance().getService(Network.class);
    }

    @Override
    public void init(@NonNull Context context, @NonNull String appKey) {
        this.appKey = appKey;
    }


    @Override
    public void prebid(@NonNull String id, int type, int width, int height, @Nullable Map<String, Object> params,
                       @NonNull Network.Callback<JSONObject> callback) {
        // An empty id fails at once on the caller's thread, before any background work. Type 6
        // reports an empty ad tag URL, and every other type reports an ad unit id mismatch.
        if (TextUtils.isEmpty(id)) {
            if (type == 6) {
                callback.onFailed(AdsSdkError.adTagUrlEmptyError().getMessage());
            } else {
                callback.onFailed(AdsSdkError.adUnitIdMismatchError().getMessage());
            }
            return;
        }

        if (network == null) return;

        TaskExecutor.getInstance().execute(() -> {
            Impression imp = new Impression(type, id, width, height);
            // The Impression constructor never sets ext, so this always creates it.
            if (imp.ext == null) {
                imp.ext = new BidExt();
            }
            if (params != null) {
                // Params are copied one key at a time, so the impression ext holds the same keys
                // and values as the caller's map.
                for (String key : params.keySet()) {
                    imp.ext.map.put(key, params.get(key));
                }
            }

            DeviceService deviceService = ModuleManager.getInstance().getService(DeviceService.class);
            BidRequest request = new BidRequest();

            // The order matters. OrientationEnricher is the only one shown that attaches the
            // impression, and NetworkInfoEnricher runs after DeviceInfoEnricher, so its carrier,
            // mccmnc and connection values win.
            List<BidEnricher> bidEnrichers = new ArrayList<>();
            bidEnrichers.add(new TestModeFiller(appKey));
            bidEnrichers.add(new OrientationEnricher(imp, deviceService));
            bidEnrichers.add(new BidAppInfoFiller(appKey, deviceService));
            bidEnrichers.add(new DeviceInfoEnricher(deviceService));
            bidEnrichers.add(new NetworkInfoEnricher(deviceService));
            bidEnrichers.add(new RegsEnricher());
            for (BidEnricher enricher : bidEnrichers) {
                enricher.enrich(request);
            }

            // If serialization throws or gives an empty object, the request is still sent, with an
            // empty body.
            String paramStr = "";
            try {
                JSONObject json = request.toJson();
                if (json.length() > 0) {
                    paramStr = json.toString();
                }
            } catch (Exception e) {
                AdLogger.error("build request params has error: %s", e.getMessage());
            }

            network.request("/app/rtb", paramStr, callback);
        });
    }

}
