/*
 * Stand-in for a type of Unity Ads' SCAR adapter (not served here): the members the signal-based
 * loaders in app.ads use.
 */
package com.unity3d.scar.adapter.common;

/**
 * Receives the loaders' errors.
 */
public interface IAdsErrorHandler {
  void handleError(GMAAdsError error);
}
