/*
 * Loads a video ad through the VideoAdProvider registered with ModuleManager and passes playback
 * commands to it. With no provider, nothing loads, placementId stays null and every command does
 * nothing. Load results reach listener through VideoLoadListener, which reads the listener at that
 * moment, so results that arrive before it is set are dropped.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.ad.listener.OnVideoAdListener;

import java.util.HashMap;

import modules.ModuleManager;

import ads.video.VideoAdProvider;

import executor.TaskExecutor;

public final class VideoAdController
{
  public String placementId;
  public VideoAdProvider provider;
  public OnVideoAdListener listener;
  
  public VideoAdController(Context context, String placementId, final HashMap extras)
  {
    this.provider = ModuleManager.getInstance().getService(VideoAdProvider.class);
    if (provider != null) {
      this.placementId = placementId;
      provider.load(
          context,
          placementId,
          extras,
          new VideoLoadListener(this)
      );
    }
  }

  /**
   * Posts the runnable to the shared task executor. The event relay routes listener calls through
   * here so they all run there.
   */
  public static void postToHandler(VideoAdController controller, @NonNull final Runnable runnable)
  {
    TaskExecutor.getInstance().post(runnable);
  }

  public final void pause()
  {
    // The provider is checked inside the task, so a command that runs after destroy has cleared it
    // does nothing.
    TaskExecutor.getInstance().post(() -> {
      if (provider != null) {
        provider.pause();
      }
    });
  }

  public final void resume()
  {
    TaskExecutor.getInstance().post(() -> {
      if (provider != null) {
        provider.resume();
      }
    });
  }

  public final void play()
  {
    TaskExecutor.getInstance().post(() -> {
      if (provider != null) {
        provider.play();
      }
    });
  }

  public final void destroy()
  {
    TaskExecutor.getInstance().post(() -> {
      if (provider != null) {
        provider.destroy();
      }
      // Cleared inside the task, so commands posted earlier still reach the provider, and any that
      // run later see null.
      provider = null;
    });
  }
}
