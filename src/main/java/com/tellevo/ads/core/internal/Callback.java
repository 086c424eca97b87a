/*
 * Single-method hook that is called when an asynchronous task finishes.
 */
package com.tellevo.ads.core.internal;

public interface Callback {
  void onComplete();
}
