/*
 * Downloads an image synchronously in the constructor and exposes it as a drawable, with screen
 * density as its scale and the source URL as a Uri. Any exception while connecting or reading
 * swaps in a 100x100 gray placeholder, while a response whose bytes do not decode leaves the
 * drawable null. Because the constructor blocks on network I/O, create instances off the main
 * thread; on the main thread Android rejects the request and the placeholder results.
 */
package com.tellevo.ads.core.ad.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.log.AdLogger;

/**
 * 图片资源请求
 */
public final class NativeAdMediaView extends CustomNativeAd.Image {
    public final String url;
    public final Drawable drawable;
    public final double scale;

    public NativeAdMediaView(Context context, String imageUrl) {
        this.url = imageUrl;
        AdLogger.infoWithTag("NativeAd", "NativeImage url: " + imageUrl);

        if (context != null) {
            // Density is the dp-to-pixel factor, for example 2.0 on an xhdpi screen; with no
            // context it is 0.
            scale = context.getResources().getDisplayMetrics().density;
        } else {
            scale = 0;
        }

        Drawable drawable = null;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // Redirects are not followed, so only the first response's body is read.
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            InputStream input = connection.getInputStream();

            ByteArrayOutputStream imgByteArrayOutputStream = null;
            if (input != null) {
                try {
                    imgByteArrayOutputStream = new ByteArrayOutputStream();
                    // Copies the stream in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                        imgByteArrayOutputStream.write(buffer, 0, len);
                    }

                } catch (IOException e) {
                    // 读取失败时丢弃已读数据，随后回退到占位图
                    imgByteArrayOutputStream = null;
                } finally {
                    try {
                        input.close();
                    } catch (IOException e) {

                    }
                }
            }
            // When the stream was null or a read failed, the buffer is null and this call throws,
            // which the outer catch turns into the placeholder.
            final byte[] imageBytes = imgByteArrayOutputStream.toByteArray();

            Bitmap bmp = null;

            // An empty body or bytes that BitmapFactory cannot decode leave drawable null rather
            // than the placeholder.
            if (imageBytes != null && imageBytes.length != 0) {
                bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            }
            if (bmp != null) {
                // The bitmap's target density comes from system resources rather than from the
                // passed context.
                drawable = new BitmapDrawable(Resources.getSystem(), bmp);
            }

        } catch (Exception ex) {
            ShapeDrawable placeholder = new ShapeDrawable(new RectShape());
            drawable = placeholder;
            placeholder.getPaint().setColor(Color.GRAY);
            placeholder.setIntrinsicWidth(100);
            placeholder.setIntrinsicHeight(100);
        } finally {
            // Releases the socket, and with it any error stream, whether or not the image loaded.
            if (connection != null) {
                connection.disconnect();
            }
        }

        this.drawable = drawable;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final Uri getUri() {
        // Parsed anew on each call from the stored string.
        return Uri.parse(url);
    }
}
