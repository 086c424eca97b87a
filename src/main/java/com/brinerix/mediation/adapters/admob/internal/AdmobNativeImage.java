/*
 * Adapts a Google native image from the newer API to the older formats NativeAd.Image type that
 * the mapper's setters take, and tolerates a null source.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class AdmobNativeImage extends NativeAd.Image {
    /**
     * May be null; each getter checks it before use.
     */
    public final com.google.android.gms.ads.nativead.NativeAd.Image image;

    public AdmobNativeImage(com.google.android.gms.ads.nativead.NativeAd.Image image) {
        this.image = image;
    }

    @Override
    public final Drawable getDrawable() {
        // A missing image or drawable becomes an empty ShapeDrawable, and a missing uri becomes
        // Uri.EMPTY.
        return (this.image != null && this.image.getDrawable() != null) ? this.image.getDrawable() : new ShapeDrawable(new RectShape());
    }

    @Override
    public final double getScale() {
        com.google.android.gms.ads.nativead.NativeAd.Image sourceImage = this.image;
        // A null source reports a scale of 1.0.
        return sourceImage == null ? 1.0D : sourceImage.getScale();
    }

    @Override
    public final Uri getUri() {
        return (this.image != null && this.image.getUri() != null) ? this.image.getUri() : Uri.EMPTY;
    }
}
