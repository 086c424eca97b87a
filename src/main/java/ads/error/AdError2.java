package ads.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable error value pairing a numeric code with a message; the factories below use codes 101,
 * 102, 103, 105, 106 and 109.
 */
public class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError2 adTagUrlEmptyError() {
        return new AdError2(109, "Ad Tag Url Is Empty!");
    }
    public static AdError2 adUnitIdMismatchError() {
        return new AdError2(106, "Ad Unit Id Not Mismatch!");
    }

    public static AdError2 sdkAppIdVerificationError() {
        return new AdError2(103, "SDK App Id Verification Failed");
    }

    public static AdError2 googleAdsDependencyMissingError() {
        return new AdError2(102, "Unable to find Google Ads Dependency. Please add \"com.google.android.gms:play-services-ads:x:x:x\" dependency into build.gradle.");
    }

    /**
     * A null or empty meta-data name gives only the initialize hint; otherwise the message also
     * names the manifest meta-data key to add.
     */
    public static AdError2 sdkAppIdMissingError(@Nullable String meteData, @NonNull String sdkClazz) {
        String message;
        if (TextUtils.isEmpty(meteData)) {
            message = "Unable to find SDK App Id. Please Call " + sdkClazz + ".getInstance(context, \"appId\").initialize(listener).";
        } else {
            message = "Unable to find SDK App Id. Please add meta-data android:name=\"" + meteData + "\" android:value=\"YOUR_SDK_APP_ID_HERE\" into AndroidManifest.xml. Or Please Call " + sdkClazz + ".getInstance(context, \"appId\").initialize().";
        }
        return new AdError2(101, message);
    }

    public static AdError2 sdkNotInitializedError() {
        return new AdError2(105, "SDK Initialization Not Completed. Please complete initialization first!");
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
        // Example output: Error{code:105, message:SDK Initialization Not Completed. Please
        // complete initialization first!}.
        return "Error{code:" + this.code + ", message:" + this.message + "}";
    }
}
