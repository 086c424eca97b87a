/*
 * Stand-in for a type of Unity Ads' SCAR adapter (not served here): the members the signal-based
 * loaders in app.ads use.
 */
package com.unity3d.scar.adapter.common;

import adapter.AdConfig;

/**
 * An error of the signal-based loaders, for the error handler.
 */
public class GMAAdsError {
  public static final int QUERY_NOT_FOUND = 1;
  public static final int AD_NOT_LOADED = 2;

  public final int code;
  public final String message;

  public GMAAdsError(int code, String message, String adUnitId) {
    this.code = code;
    this.message = message;
  }

  /** A load was asked for without a query info signal. */
  public static GMAAdsError QueryNotFoundError(AdConfig adConfig) {
    return new GMAAdsError(QUERY_NOT_FOUND, "Missing queryInfoMetadata for ad " + adConfig.getAdUnitId(), adConfig.getAdUnitId());
  }

  /** A show was asked for before an ad was loaded. */
  public static GMAAdsError AdNotLoadedError(AdConfig adConfig) {
    return new GMAAdsError(AD_NOT_LOADED, "Cannot show ad that is not loaded for placement " + adConfig.getAdUnitId(), adConfig.getAdUnitId());
  }

  @Override
  public String toString() {
    return "GMAAdsError{code=" + code + ", message=" + message + "}";
  }
}
