/*
 * Fills the app section of a bid request, creating it if absent, with the SDK id, the app name,
 * version and package from the DeviceService, and two extras entries from the SDK settings. Each
 * of the four string fields is overwritten only by a non-empty value, so values already present
 * survive empty input.
 */
package com.tellevo.ads.core.internal;

import com.tellevo.ads.core.AdsSdk;
import com.tellevo.ads.core.AdsSdkSettings;

import java.util.Locale;

import service.DeviceService;

import ads.log.AdLogger;

import utils.StringUtils;

public final class BidAppInfoFiller extends BidEnricher {

  public final DeviceService appInfoProvider;
  public final String sdkId;

  public BidAppInfoFiller(String sdkId, DeviceService appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
    this.sdkId = sdkId;
  }

  @Override
  public final void enrich(BidRequest bid) {
    if (bid.app == null) {
      bid.app = new BidAppInfo();
    }
    BidAppInfo appInfo = bid.app;
    try {
      if (StringUtils.isNotEmpty(sdkId)) {
        appInfo.appId = sdkId;
      }
    } catch (Throwable t) {
      AdLogger.info("bid", String.format(Locale.US, "load sdk app id failed: %s", t.getMessage()));
    }
    // Without a provider, only appId can be set, and no extras entries are written.
    if (appInfoProvider != null) {
      String appName = appInfoProvider.getAppName();
      if (StringUtils.isNotEmpty(appName)) {
        appInfo.appName = appName;
      }
      String appVer = appInfoProvider.getAppVersion();
      if (StringUtils.isNotEmpty(appVer)) {
        appInfo.appVersion = appVer;
      }
      String bundle = appInfoProvider.getAppPackageName();
      if (StringUtils.isNotEmpty(bundle)) {
        appInfo.appPackageName = bundle;
      }
      if (appInfo.extras == null) {
        appInfo.extras = new BidExt();
      }
      BidExt extras = appInfo.extras;
      // Settings are fetched on every call through the same sdkId, using the context held by
      // AppContextHolder.
      AdsSdkSettings settings = AdsSdk.getInstance(AppContextHolder.getContext(), sdkId).getSettings();
      extras.map.put("source", settings.getName());
      extras.map.put("ver", settings.getVersion());
    }
  }
}
