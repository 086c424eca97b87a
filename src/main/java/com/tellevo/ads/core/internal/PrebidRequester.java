/*
 * Starts a prebid request for one placement through the PrebidService registered in ModuleManager.
 * It wraps the callback in AdManagerBidCallback so that the winning targeting lands on the given
 * Ad Manager request.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import modules.ModuleManager;

import ads.api.PrebidService;

public abstract class PrebidRequester {

    // request prebid
    public static void requestPrebid(@NonNull String placementId,
                                     int adType,
                                     int width,
                                     int height,
                                     AdManagerAdRequest adRequest,
                                     @NonNull PrebidService.Callback callback) {
        PrebidService prebidService = ModuleManager.getInstance().getService(PrebidService.class);
        // If no service is registered, the callback hears null at once on the caller's thread.
        if (prebidService == null) {
            callback.onResult(null);
            return;
        }

        // adType is mapped by AdFormatMapper before sending; a null adRequest still returns the
        // bid JSON but sets no targeting.
        prebidService.prebid(
                placementId,
                AdFormatMapper.toFormat(adType),
                width,
                height,
                null,
                new AdManagerBidCallback(callback, adRequest)
        );

    }
}
