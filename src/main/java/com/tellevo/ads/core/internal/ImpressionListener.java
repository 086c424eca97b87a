/*
 * A single callback, fired when impression tracking for a URL completes.
 */
package com.tellevo.ads.core.internal;

public interface ImpressionListener
{
  void onImpressionComplete();
}
