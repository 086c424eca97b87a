/*
 * Handed to ClickTracker when an impression starts. When tracking completes, it logs the tracker's
 * URL and forwards the event to the tracker's own listener. If no listener is set, it does nothing
 * more.
 */
package com.tellevo.ads.core.internal;

import ads.log.AdLogger;

public final class TrackerCompletionRelay implements ImpressionListener
{
  public final ImpressionTracker tracker;
  
  public TrackerCompletionRelay(final ImpressionTracker tracker)
  {
    this.tracker = tracker;
  }
  
  @Override
  public final void onImpressionComplete()
  {
    AdLogger.infoWithTag("ImpressionTracker", "tracker %s was completed!", this.tracker.impressionUrl);
    final ImpressionListener listener = this.tracker.listener;
    if (listener != null)
    {
      listener.onImpressionComplete();
    }
  }
}
