/*
 * Shares the app context through a weak reference; getContext returns null when the reference is
 * unset, cleared or collected.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class AppContextHolder {
    public static WeakReference<Context> contextRef;

    @Nullable
    public static Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

}
