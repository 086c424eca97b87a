/*
 * Sets the device orientation on the impression's format and attaches the impression to the
 * request. Without a DeviceService it does neither, so the request is serialized with no ad
 * section.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import service.DeviceService;

public final class OrientationEnricher extends BidEnricher {
    public final DeviceService deviceService;
    public final Impression impression;

    public OrientationEnricher(Impression impression, DeviceService deviceService) {
        this.impression = impression;
        this.deviceService = deviceService;
    }

    @Override
    public void enrich(@NonNull BidRequest request) {
        if (deviceService != null) {
            int orientation = deviceService.getDeviceOrientation();
            impression.format.orientation = orientation;

            request.imp = impression;
        }
    }
}
