package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import service.DeviceService;

import utils.NetworkUtils;
import utils.StringUtils;

/**
 * Copies carrier, MCC/MNC and network type from the device provider onto the request's device.
 * Existing values survive when a provider value is empty.
 */
public final class DeviceInfoEnricher2 extends BidEnricher {
    public final DeviceService deviceInfo;

    public DeviceInfoEnricher2(DeviceService deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    @Override
    public void enrich(@NonNull BidRequest request) {
        // The device object is always created, so the request always carries a "device" section,
        // even with no provider.
        if (request.device == null) {
            request.device = new DeviceInfo();
        }

        DeviceInfo device = request.device;

        if (deviceInfo != null) {
            String mccMnc = deviceInfo.getMccMnc();
            if (StringUtils.isNotEmpty(mccMnc)) {
                // toJson sends appVersion under the "mccmnc" key.
                device.appVersion = mccMnc;
            }

            String carrier = deviceInfo.getCarrier();
            if (StringUtils.isNotEmpty(carrier)) {
                // toJson sends appName under the "carrier" key.
                device.appName = carrier;
            }

            NetworkUtils.NetworkType networkType = deviceInfo.getNetworkType();
            // With no network, the field keeps its earlier value. toJson sends orientation under
            // the "connectiontype" key.
            if (networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                device.orientation = networkType.code;
            }

        }

    }
}
