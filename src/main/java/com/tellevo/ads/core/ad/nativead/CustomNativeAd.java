package com.tellevo.ads.core.ad.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A native ad that the SDK renders itself: its assets, and registerView to track its impression
 * and clicks on the app's views.
 */
public abstract class CustomNativeAd {

    /**
     * Set by whoever wraps another network's ad; NativeAdCache drops cachedAd when the bid
     * expires.
     */
    public Object sourceAd;
    public Object cachedAd;

    @Nullable
    public abstract String getAdvertiser();

    @Nullable
    public abstract String getBody();

    @Nullable
    public abstract String getCallToAction();

    @Nullable
    public abstract String getHeadline();

    @Nullable
    public abstract Image getIcon();

    @Nullable
    public abstract Image getImage();

    @Nullable
    public abstract String getPrice();

    @Nullable
    public abstract Double getStarRating();

    /**
     * Implementations track the impression and clicks on these views. CustomNativeAdMapper passes
     * only GMA's clickable asset views.
     */
    public abstract void registerView(View container, List<View> clickableViews);

    public abstract static class Image {
        /**
         * The Image getters are not marked nullable, unlike the ad's asset getters.
         */
        public abstract Drawable getDrawable();

        public abstract double getScale();

        public abstract Uri getUri();
    }
}
