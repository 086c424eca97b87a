package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import ads.error.AdsSdkError;

/**
 * Interface definition for a callback to be invoked upon Ad SDK initialization completion.
 *
 */
public interface OnSdkInitializationListener {

    /**
     * Initialization has succeeded.
     */
    void onInitializeSuccess();

    /**
     * Initialization has failed.
     *
     * @param error Error returned from the initialization process.
     */
    void onInitializeFailed(@NonNull AdsSdkError error);
}
