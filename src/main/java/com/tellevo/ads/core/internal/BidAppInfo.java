/*
 * Plain data holder for the app details carried in a bid request.
 */
package com.tellevo.ads.core.internal;

public final class BidAppInfo extends BidBaseModel {

  public String appId;

  public String appVersion;

  public String appName;

  public String appPackageName;

  public BidExt extras;
}
