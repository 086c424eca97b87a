/*
 * Fills carrier, MCC/MNC and connection type into the request's device section from DeviceService,
 * creating that section if needed. Empty values leave the existing fields alone. With no
 * DeviceService, the only change is the created section.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import service.DeviceService;

import utils.NetworkUtils;
import utils.StringUtils;

public final class NetworkInfoEnricher extends BidEnricher {
    public final DeviceService deviceService;

    public NetworkInfoEnricher(DeviceService deviceService) {
        this.deviceService = deviceService;
    }


    @Override
    public void enrich(@NonNull BidRequest request) {
        if (request.device == null) {
            request.device = new DeviceInfo();
        }

        DeviceInfo device = request.device;

        if (deviceService != null) {
            String mccMnc = deviceService.getMccMnc();
            if (StringUtils.isNotEmpty(mccMnc)) {
                device.mccMnc = mccMnc;
            }

            String carrier = deviceService.getCarrier();
            if (StringUtils.isNotEmpty(carrier)) {
                device.carrier = carrier;
            }

            // getNetworkType must not return null here, because its code field is read whenever
            // the value differs from NETWORK_NO; that code is what the device JSON writes as
            // connectiontype.
            NetworkUtils.NetworkType networkType = deviceService.getNetworkType();
            // With no network, the field keeps its earlier value.
            if (networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                device.connectionType = networkType.code;
            }

        }

    }
}
