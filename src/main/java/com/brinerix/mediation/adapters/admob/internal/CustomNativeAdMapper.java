/*
 * Builds a GMA native ad mapper from the SDK's own native ad, copying each text, rating and image
 * asset that is present. The constructor switches off GMA's own click and impression recording.
 * When GMA later calls trackViews with the rendered views, they are passed on to the custom ad.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import ads.log.AdLogger;

/**
 * Maps the SDK's own native ad for GMA to render. The ad tracks its impression and clicks itself,
 * so the views GMA tracks are handed to its registerView.
 */
public final class CustomNativeAdMapper extends UnifiedNativeAdMapper {
    public final CustomNativeAd customAd;

    public CustomNativeAdMapper(CustomNativeAd customAd, NativeAdListener listener) {
        this.customAd = customAd;
        // Each asset is set only when it is non-null, so a missing asset stays unset on the
        // mapper.
        if (customAd.getHeadline() != null) {
            setHeadline(customAd.getHeadline());
        }
        if (customAd.getBody() != null) {
            setBody(customAd.getBody());
        }
        if (customAd.getCallToAction() != null) {
            setCallToAction(customAd.getCallToAction());
        }
        if (customAd.getAdvertiser() != null) {
            setAdvertiser(customAd.getAdvertiser());
        }
        if (customAd.getPrice() != null) {
            setPrice(customAd.getPrice());
        }
        if (customAd.getStarRating() != null) {
            setStarRating(customAd.getStarRating());
        }
        if (customAd.getIcon() != null) {
            setIcon(new CustomNativeImage(customAd.getIcon()));
        }
        if (customAd.getImage() != null) {
            // The single main image is wrapped in a one-element list, because setImages takes a
            // list.
            setImages(new ArrayList<NativeAd.Image>(Collections.singletonList(new CustomNativeImage(customAd.getImage()))));
        }
        // Both overrides tell GMA not to handle clicks or record impressions itself, so that work
        // is left to the custom ad.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        AdLogger.debugWithTag("CustomNativeAdMapper", "trackViews");
        // Only the clickable asset views are passed, copied into a new list; the non-clickable
        // asset views are not registered.
        customAd.registerView(containerView, new ArrayList<>(clickableAssetViews.values()));
    }
}
