/*
 * Adapts a network CustomNativeAd image to the Google formats NativeAd.Image type by delegating
 * each getter to it.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

public final class CustomNativeImage extends NativeAd.Image {
    public final CustomNativeAd.Image image;

    public CustomNativeImage(CustomNativeAd.Image image) {
        this.image = image;
    }

    @Override
    public final Drawable getDrawable() {
        return this.image.getDrawable();
    }

    @Override
    public final double getScale() {
        CustomNativeAd.Image sourceImage = this.image;
        // Only the scale getter checks for a null image, and it returns 1.0 in that case.
        return sourceImage == null ? 1.0D : sourceImage.getScale();
    }

    @Override
    public final Uri getUri() {
        return this.image.getUri();
    }
}
