package com.unity3d.scar.adapter.common;

/**
 * Receives the loaders' errors.
 */
public interface d_2 {
  void handleError(b_2 error);
}
