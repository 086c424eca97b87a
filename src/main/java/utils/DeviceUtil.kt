package utils

import android.os.Build

/**
 * Device facts the tracking SDK sends.
 */
object DeviceUtil {
    /**
     * The user-visible release string as the platform reports it, not the API level, with no
     * fallback.
     */
    fun getOsVersion(): String? = Build.VERSION.RELEASE
}
