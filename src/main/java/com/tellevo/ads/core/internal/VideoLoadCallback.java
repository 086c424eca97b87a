/*
 * When the media files are ready, asks the controller's provider to show the ad in the given
 * container with the stored payload. Playback events come back through a new VideoAdEventRelay.
 */
package com.tellevo.ads.core.internal;

import android.view.ViewGroup;

import com.tellevo.ads.core.loader.AdsVideoLoader;

import java.util.Map;

public final class VideoLoadCallback implements AdsVideoLoader.LoadCallback
{
  public final VideoAdController controller;
  public final ViewGroup container;
  public final Object payload;
  
  public VideoLoadCallback(final VideoAdController controller, final ViewGroup container, final Object payload)
  {
    this.controller = controller;
    this.container = container;
    this.payload = payload;
  }
  
  @Override
  public final void onComplete(final Map mediaFiles)
  {
    // The provider is read at callback time and must still be set. Once destroy has cleared it,
    // this dereference fails.
    controller.provider.show(container, payload, mediaFiles, new VideoAdEventRelay(controller));
  }
}
