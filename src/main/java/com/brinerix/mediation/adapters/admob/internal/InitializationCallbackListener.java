/*
 * Turns the BeesSdk initialization result into the result of the Google adapter's
 * InitializationCompleteCallback.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import ads.log.AdLogger;

public final class InitializationCallbackListener implements OnSdkInitializationListener {
    public final InitializationCompleteCallback callback;

    public InitializationCallbackListener(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializeSuccess() {
        callback.onInitializationSucceeded();
    }

    @Override
    public final void onInitializeFailed(SdkError sdkError) {
        AdLogger.errorWithTag("Admob", "onInitializeFailed: " + sdkError);
        // Google's failure callback takes only a message, so the error code survives only in the
        // log line above.
        callback.onInitializationFailed(sdkError.getErrorMessage());
    }
}
