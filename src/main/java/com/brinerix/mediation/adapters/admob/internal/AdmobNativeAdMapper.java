/*
 * Copies the assets of a loaded Google NativeAd into a UnifiedNativeAdMapper. It wraps each image
 * in AdmobNativeImage, builds a MediaView for the media content, and leaves click and impression
 * tracking to the Google SDK.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import ads.log.AdLogger;

public final class AdmobNativeAdMapper extends UnifiedNativeAdMapper {
    public AdmobNativeAdMapper(Context context, NativeAd ad) {

        // Optional text assets are copied only when present, so absent ones keep the mapper's
        // defaults.
        if (ad.getHeadline() != null) {
            this.setHeadline(ad.getHeadline());
        }

        if (ad.getBody() != null) {
            this.setBody(ad.getBody());
        }

        if (ad.getCallToAction() != null) {
            this.setCallToAction(ad.getCallToAction());
        }

        // The icon is set even when null, because AdmobNativeImage substitutes an empty drawable,
        // Uri.EMPTY and scale 1.0.
        this.setIcon(new AdmobNativeImage(ad.getIcon()));
        if (ad.getAdvertiser() != null) {
            this.setAdvertiser(ad.getAdvertiser());
        }

        this.setExtras(ad.getExtras());
        // With no images, setImages is never called. Otherwise each image is wrapped in order.
        if (!ad.getImages().isEmpty()) {
            ArrayList images = new ArrayList();
            Iterator iterator = ad.getImages().iterator();

            while (iterator.hasNext()) {
                NativeAd.Image image = (NativeAd.Image) iterator.next();
                images.add(new AdmobNativeImage(image));
            }

            this.setImages(images);
        }

        if (ad.getPrice() != null) {
            this.setPrice(ad.getPrice());
        }

        if (ad.getStore() != null) {
            this.setStore(ad.getStore());
        }

        if (ad.getStarRating() != null) {
            this.setStarRating(ad.getStarRating());
        }

        // The MediaView is created with the caller's context and given only the ad's media
        // content.
        MediaView mediaView = new MediaView(context);
        mediaView.setMediaContent(ad.getMediaContent());
        this.setMediaView(mediaView);
        // With both overrides off, the Google SDK records clicks and impressions itself. The
        // handleClick and recordImpression overrides below only add a log line after the base
        // call.
        this.setOverrideClickHandling(false);
        this.setOverrideImpressionRecording(false);
    }

    @Override
    public final void handleClick(View view) {
        super.handleClick(view);
        AdLogger.debugWithTag("GoogleNativeAdMapper", "handleClick");
    }

    @Override
    public final void recordImpression() {
        super.recordImpression();
        AdLogger.debugWithTag("GoogleNativeAdMapper", "recordImpression");
    }

    @Override
    public final void trackViews(View view, Map clickableViews, Map nonClickableViews) {
        super.trackViews(view, clickableViews, nonClickableViews);
    }
}
