/*
 * Implements AdEventListener around a BeesVideoAdEventListener, and its body only stores that
 * listener in a public final field.
 */
package com.brinerix.sdk.media;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;

import ads.callback.AdEventListener;

public final class VideoAdEventAdapter implements AdEventListener {

    public final BeesVideoAdEventListener eventListener;

    public VideoAdEventAdapter(BeesVideoAdEventListener listener) {
        this.eventListener = listener;
    }
}
