package common

import android.content.Context
import android.util.Log

/**
 * The tracking SDK's log lines, tagged with the app when it is known.
 */
object SdkLogger {
    fun log(context: Context?, tag: String, msg: String) {
        // Without a context the line has no package prefix.
        Log.d("Track-$tag", (context?.packageName?.let { "[$it] " } ?: "") + msg)
    }
}
