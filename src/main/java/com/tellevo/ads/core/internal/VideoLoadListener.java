/*
 * Receives the provider's load result and forwards it to the controller's current listener.
 * Success passes only the response's ad id, and failure passes the error unchanged. Results that
 * arrive while no listener is set are dropped. Unlike VideoAdEventRelay, these calls are not
 * posted to the task executor; they run on whatever thread the provider calls from.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.ad.listener.OnVideoAdListener;

import ads.error.AdsSdkError;

import model.AdResponse;

import callback.AdLoadListener;

public final class VideoLoadListener implements AdLoadListener
{
   public final VideoAdController controller;
   
   public VideoLoadListener(final VideoAdController controller)
   {
      this.controller = controller;
   }

   public final void onAdLoadSuccess(final AdResponse response)
   {
      final OnVideoAdListener listener = this.controller.listener;
      if (listener != null)
      {
         listener.onAdLoadSuccess(response.getAdId());
      }
   }

   public final void onAdLoadFailed(@NonNull AdsSdkError adError) {
      final OnVideoAdListener listener = this.controller.listener;
      if (listener != null)
      {
         listener.onAdLoadFailed(adError);
      }
   }
}
