package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import service.DeviceService;

/**
 * Attaches the impression to the request and stamps it with the current device orientation.
 */
public final class OrientationEnricher extends BidEnricher {
    public final DeviceService deviceInfo;
    public final Impression impression;

    public OrientationEnricher(Impression impression, DeviceService deviceInfo) {
        this.impression = impression;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void enrich(@NonNull BidRequest request) {
        // With no device provider, request.imp stays null, and the request carries no "ad"
        // section.
        if (deviceInfo != null) {
            Impression imp = impression;
            int orientation = deviceInfo.getDeviceOrientation();
            // This writes into the shared Impression, so the serialized format carries the
            // orientation.
            imp.format.resultCode = orientation;

            request.imp = imp;
        }
    }
}
