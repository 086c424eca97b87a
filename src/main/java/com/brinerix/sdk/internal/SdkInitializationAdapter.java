/*
 * Relays initialization results from the core library's listener to the SDK's public
 * OnSdkInitializationListener, translating the core AdsSdkError into an SdkError that keeps the
 * same code and message.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;

import ads.error.AdsSdkError;

public final class SdkInitializationAdapter implements OnSdkInitializationListener {

    public final com.brinerix.sdk.listener.OnSdkInitializationListener initListener;

    public SdkInitializationAdapter(com.brinerix.sdk.listener.OnSdkInitializationListener listener) {
        this.initListener = listener;
    }

    @Override
    public final void onInitializeFailed(AdsSdkError adError) {
        // Unlike the load adapters, this one accepts a null listener, and both callbacks then do
        // nothing.
        if (initListener != null) {
            initListener.onInitializeFailed(new SdkError(adError.getCode(), adError.getMessage()));
        }
    }

    @Override
    public final void onInitializeSuccess() {
        if (initListener != null) {
            initListener.onInitializeSuccess();
        }
    }
}
