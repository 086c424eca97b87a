/*
 * Drives one ImpressionTracker from viewability callbacks. When enough visible time has built up,
 * it passes the tracker's URL to the shared ClickTracker with a TrackerCompletionRelay, removes
 * itself from the viewability tracker's listeners, clears the tracker's timer and marks it
 * started.
 */
package com.tellevo.ads.core.internal;


import ads.log.AdLogger;

/*
 * Adds up visible time in 250 ms steps and starts impression tracking once
 * the ad has been visible for a second.
 */
public final class ImpressionTimer
{
  public final ImpressionTracker tracker;
  public long visibleTime;
  
  
  public ImpressionTimer(final ImpressionTracker tracker)
  {
    this.tracker = tracker;
    visibleTime = 0L;
  }
  
  public final void onVisibilityChanged(final boolean isVisible)
  {
    if (isVisible)
    {
      // Each visible tick adds one interval and any invisible tick resets the count, so the
      // visibility must be unbroken. For example, four visible ticks in a row reach 1000, but one
      // hidden tick among them goes back to 0.
      this.visibleTime += ViewabilityTracker.TRACKING_INTERVAL_MILLISECONDS;
    }
    else
    {
      this.visibleTime = 0L;
    }
    if (this.visibleTime >= 1000L)
    {
      // The tracker's lock, together with the started flag, ensures that ticks arriving at the
      // same time start tracking at most once.
      synchronized(tracker)
      {
        if (!tracker.started)
        {
          AdLogger.infoWithTag("ImpressionTracker", "start tracking...");
          // The shared ClickTracker is created lazily under its class lock, so only one instance
          // is ever made.
          synchronized(ClickTracker.class)
          {
            if (ClickTracker.instance == null)
            {
              ClickTracker.instance = new ClickTracker();
            }
          }
          ClickTracker.instance.addImpressionUrl(tracker.context, tracker.impressionUrl, new TrackerCompletionRelay(tracker));
          // Unregistering stops further ticks from reaching this timer after the impression
          // starts.
          tracker.viewabilityTracker.listeners.remove(tracker.timer);
          tracker.timer = null;
          tracker.started = true;
        }
      }
    }
  }
}
