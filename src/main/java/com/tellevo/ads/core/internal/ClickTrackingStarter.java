/*
 * Registers one click-tracking URL with the shared ClickTracker, at most once per starter. Later
 * calls return early because started is read and set under the same instance lock. Completion is
 * only logged.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import ads.log.AdLogger;

public final class ClickTrackingStarter {

  public final Context context;
  public final String trackingUrl;
  public boolean started = false;

  public ClickTrackingStarter(final Context context, final String trackingUrl) {
    // The application context is kept instead of the passed one, so the starter does not hold on
    // to a shorter-lived context such as an Activity.
    this.context = context.getApplicationContext();
    this.trackingUrl = trackingUrl;
  }

  public synchronized void startTracking() {
    if (started) {
      return;
    }
    AdLogger.debug("ClickTracker", "start tracking...");

    // Lazily creates the shared ClickTracker once, whichever starter gets there first.
    synchronized (ClickTracker.class) {
      if (ClickTracker.instance == null) {
        ClickTracker.instance = new ClickTracker();
      }
    }
    ClickTracker.instance.addClickUrl(context, trackingUrl, new ClickTrackingCallback(trackingUrl));
    // Set only after addClickUrl returns, so if that call throws, a later startTracking tries
    // again.
    started = true;
  }

  private static final class ClickTrackingCallback implements Callback {

    private final String trackingUrl;

    public ClickTrackingCallback(final String trackingUrl) {
      this.trackingUrl = trackingUrl;
    }

    @Override
    public void onComplete() {
      AdLogger.debug("ClickTracker", "tracker %s was completed!", trackingUrl);
    }
  }
}
