/*
 * Told when SDK initialization succeeds, or when it fails with an SdkError code and message.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.error.SdkError;

/**
 * 类说明：SDK 初始化监听
 */
public interface OnSdkInitializationListener {
    void onInitializeSuccess();

    void onInitializeFailed(@NonNull SdkError error);
}
