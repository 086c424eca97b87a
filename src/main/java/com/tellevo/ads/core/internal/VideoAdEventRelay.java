/*
 * Turns provider playback events into OnVideoAdListener calls. Each handler posts a task through
 * VideoAdController.postToHandler and reads the controller's listener only when that task runs. So
 * listener calls happen on the task executor, events are dropped while no listener is set, and a
 * listener swapped after an event fired still receives it. Some names differ between the two
 * sides. For example, onVideoAdClicked calls onAdClicked, and onVideoAdStart calls
 * onAdVideoStarted.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.Nullable;

import com.tellevo.ads.core.ad.listener.OnVideoAdListener;

import ads.error.AdsSdkError;

import callback.AdEventListener;

public final class VideoAdEventRelay implements AdEventListener
{

   /**
    * Shared with VideoLoadCallback, which creates this relay. Only the controller's listener is
    * read from it.
    */
   public final VideoAdController controller;

    public VideoAdEventRelay(final VideoAdController controller)
    {
        this.controller = controller;
    }

    /**
     * The error, which may be null, is passed on unchanged.
     */
    public final void onAdDisplayFailed(@Nullable AdsSdkError adError)
    {

        VideoAdController.postToHandler(this.controller, () -> {
            final OnVideoAdListener listener = controller.listener;
            if (listener != null)
            {
                listener.onAdDisplayFailed(adError);
            }
        });
    }

    public final void onAdDisplayed()
    {
        VideoAdController.postToHandler(this.controller, () -> {
            final OnVideoAdListener listener = controller.listener;
            if (listener != null)
            {
                listener.onAdDisplayed();
            }
        });
    }

    public final void onAdHidden()
    {
        VideoAdController.postToHandler(this.controller, () -> {
            final OnVideoAdListener listener = controller.listener;
            if (listener != null)
            {
                listener.onAdHidden();
            }
        });
    }


   /**
    * The content pause and resume events go to separate listener methods from the video pause and
    * resume events below.
    */
   public final void onContentPause()
   {

       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onContentPause();
           }
       });
   }

   public final void onContentResume()
   {

       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onContentResume();
           }
       });
   }

   public final void onVideoAdClicked()
   {

       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdClicked();
           }
       });
   }

   /**
    * Completion is reported as onAdVideoCompleted on the listener.
    */
   public final void onVideoAdCompleted()
   {
       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdVideoCompleted();
           }
       });
   }

   public final void onVideoAdPause()
   {
       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdPause();
           }
       });
   }

    /**
     * Both values are captured when the event fires, so each posted task reports its own progress,
     * not the latest.
     */
    public final void onVideoAdProgress(final long secondsPlayed, final long totalSeconds)
    {
        VideoAdController.postToHandler(this.controller, () -> {
            final OnVideoAdListener listener = controller.listener;
            if (listener != null)
            {
                listener.onAdProgress(secondsPlayed, totalSeconds);
            }
        });
    }

   public final void onVideoAdResume()
   {
       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdResume();
           }
       });
   }

   public final void onVideoAdSkip()
   {
       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdSkip();
           }
       });
   }

   /**
    * The start event is reported as onAdVideoStarted on the listener.
    */
   public final void onVideoAdStart()
   {

       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdVideoStarted();
           }
       });
   }

   /**
    * Taps go to onAdTapped, separately from clicks, which go to onAdClicked.
    */
   public final void onVideoAdTapped()
   {

       VideoAdController.postToHandler(this.controller, () -> {
           final OnVideoAdListener listener = controller.listener;
           if (listener != null)
           {
               listener.onAdTapped();
           }
       });
   }
}
