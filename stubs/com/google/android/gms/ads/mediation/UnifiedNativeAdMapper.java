/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Mediation is not run by the stand-in: a host (an example or a test) builds the
 * configurations and calls the adapter as GMA would.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/** The assets an adapter maps for GMA to render, and the view tracking GMA hands back. */
public class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String price;
    private String store;
    private Double starRating;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private View mediaView;
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public String getHeadline() { return headline; }

    public void setHeadline(String headline) { this.headline = headline; }

    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }

    public String getCallToAction() { return callToAction; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public String getAdvertiser() { return advertiser; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getStore() { return store; }

    public void setStore(String store) { this.store = store; }

    public Double getStarRating() { return starRating; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public NativeAd.Image getIcon() { return icon; }

    public void setIcon(NativeAd.Image icon) { this.icon = icon; }

    public List<NativeAd.Image> getImages() { return images; }

    public void setImages(List<NativeAd.Image> images) { this.images = images; }

    public View getMediaView() { return mediaView; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public Bundle getExtras() { return extras; }

    public void setExtras(Bundle extras) { this.extras = extras; }

    public boolean getOverrideClickHandling() { return overrideClickHandling; }

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    public void handleClick(View view) {}

    public void recordImpression() {}

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
