package com.unity3d.scar.adapter.common;

import adapter.AdConfig;

/**
 * An error of the signal-based loaders, for the error handler.
 */
public class b_2 {
  public static final int QUERY_NOT_FOUND = 1;
  public static final int AD_NOT_LOADED = 2;

  public final int code;
  public final String message;

  public b_2(int code, String message, String adUnitId) {
    this.code = code;
    this.message = message;
  }

  /** A load was asked for without a query info signal. */
  public static b_2 g(AdConfig adConfig) {
    return new b_2(QUERY_NOT_FOUND, "Missing queryInfoMetadata for ad " + adConfig.getAdUnitId(), adConfig.getAdUnitId());
  }

  /** A show was asked for before an ad was loaded. */
  public static b_2 a(AdConfig adConfig) {
    return new b_2(AD_NOT_LOADED, "Cannot show ad that is not loaded for placement " + adConfig.getAdUnitId(), adConfig.getAdUnitId());
  }

  @Override
  public String toString() {
    return "b_2{code=" + code + ", message=" + message + "}";
  }
}
