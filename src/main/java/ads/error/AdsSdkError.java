/*
 * Carries an SDK error as a numeric code and a message. The static factories build the fixed
 * errors, each with its own code, such as 109 for an empty ad tag url or 105 when initialization
 * has not finished. Callers read either the public final fields or the getters.
 */
package ads.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdsSdkError {
    public final int code;
    public final String message;

    public AdsSdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdsSdkError adTagUrlEmptyError() {
        return new AdsSdkError(109, "Ad Tag Url Is Empty!");
    }
    public static AdsSdkError adUnitIdMismatchError() {
        return new AdsSdkError(106, "Ad Unit Id Not Mismatch!");
    }

    public static AdsSdkError sdkAppIdVerificationError() {
        return new AdsSdkError(103, "SDK App Id Verification Failed");
    }

    public static AdsSdkError googleAdsDependencyMissingError() {
        return new AdsSdkError(102, "Unable to find Google Ads Dependency. Please add \"com.google.android.gms:play-services-ads:x:x:x\" dependency into build.gradle.");
    }

    /**
     * Only the hint depends on whether a meta-data name is given. A null or empty name points to
     * the getInstance(context, "appId").initialize(listener) call alone. Any other name tells the
     * caller to add that meta-data to the manifest, with the call as an alternative. Both cases
     * use code 101.
     */
    public static AdsSdkError sdkAppIdMissingError(@Nullable String metaData, @NonNull String sdkClazz) {
        String message;
        if (TextUtils.isEmpty(metaData)) {
            message = "Unable to find SDK App Id. Please Call " + sdkClazz + ".getInstance(context, \"appId\").initialize(listener).";
        } else {
            message = "Unable to find SDK App Id. Please add meta-data android:name=\"" + metaData + "\" android:value=\"YOUR_SDK_APP_ID_HERE\" into AndroidManifest.xml. Or Please Call " + sdkClazz + ".getInstance(context, \"appId\").initialize().";
        }
        return new AdsSdkError(101, message);
    }

    public static AdsSdkError sdkNotInitializedError() {
        return new AdsSdkError(105, "SDK Initialization Not Completed. Please complete initialization first!");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    @NonNull
    public String toString() {
        // For example, the not-initialized error prints as Error{code:105, message:SDK
        // Initialization Not Completed. Please complete initialization first!}.
        return "Error{code:" + this.code + ", message:" + this.message + "}";
    }
}
