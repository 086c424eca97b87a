package com.tellevo.ads.core.internal;

import android.content.Context;

/**
 * State for one impression. The started flag and timer are guarded by locking on this object.
 */
public final class ImpressionTracker
{
  public final Context context;
  public final String trackerId;
  public final ImpressionListener listener;
  public final ViewabilityTracker registry;
  public boolean started;
  public ImpressionTimer timer;
  

  public ImpressionTracker(final Context context, final String trackerId, final ViewabilityTracker registry, final ImpressionListener listener)
  {
    this.started = false;
    this.trackerId = trackerId;
    this.registry = registry;
    this.timer = new ImpressionTimer(this);
    // Keeps the application context so the tracker does not hold a shorter-lived one. The given
    // context must not be null.
    this.context = context.getApplicationContext();
    this.listener = listener;
  }
}
