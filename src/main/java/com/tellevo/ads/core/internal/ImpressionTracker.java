/*
 * State for one impression URL. The constructor gives it a fresh ImpressionTimer. That timer sets
 * started and clears timer once the ad has stayed visible long enough. Completion reaches listener
 * through TrackerCompletionRelay.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

public final class ImpressionTracker
{
  public final Context context;
  public final String impressionUrl;
  public final ImpressionListener listener;
  public final ViewabilityTracker viewabilityTracker;
  public boolean started;
  public ImpressionTimer timer;
  

  public ImpressionTracker(final Context context, final String impressionUrl, final ViewabilityTracker viewabilityTracker, final ImpressionListener listener)
  {
    this.started = false;
    this.impressionUrl = impressionUrl;
    this.viewabilityTracker = viewabilityTracker;
    this.timer = new ImpressionTimer(this);
    // Only the application context is kept, so the context passed in must be non-null.
    this.context = context.getApplicationContext();
    this.listener = listener;
  }
}
