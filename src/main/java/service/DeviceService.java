/*
 * Module service, found by this interface through the SDK's service loading, that gives the device
 * and app details a bid request carries. It receives a Context through init. The NonNull getters
 * promise a value on every call, and the NetworkType from getNetworkType carries the bid request's
 * connection code.
 */
package service;

import android.content.Context;

import androidx.annotation.NonNull;

import moduleapi.ModuleService;
import utils.NetworkUtils;

/**
 * Device and app details for bid requests.
 */
public interface DeviceService extends ModuleService {

    void init(@NonNull Context context);

    boolean deviceIsTablet();

    @NonNull String getAppName();

    @NonNull String getAppPackageName();

    @NonNull String getAppVersion();

    @NonNull String getCarrier();

    float getDeviceDensity();

    @NonNull String getDeviceId();

    @NonNull String getDeviceManufacturer();

    @NonNull String getDeviceModel();

    int getDeviceOrientation();

    @NonNull String getGoogleAdId();

    @NonNull String getMccMnc();

    @NonNull NetworkUtils.NetworkType getNetworkType();

    @NonNull String getOsName();

    @NonNull String getOsVersion();

    int getScreenHeight();

    int getScreenWidth();

    @NonNull String getUserAgent();

    boolean isLimitAdTrackingEnabled();
}
