/*
 * Immutable code and message pair given to the video and initialization listeners. toString prints
 * both; a null message appears as the text null.
 */
package com.brinerix.sdk.common.error;

import androidx.annotation.NonNull;

/**
 * 类说明：SDK 错误（错误码与错误信息）
 */
public class SdkError {
    private final int code;
    private final String message;

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "SdkError{code:" + code + ", message:" + message + "}";
    }
}
