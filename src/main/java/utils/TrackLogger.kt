/*
 * One shared TrackLogger, reached through getLogger, whose d logs at debug level.
 */
package utils

import android.util.Log

/**
 * The tracking SDK's logger.
 */
class TrackLogger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

private val logger = TrackLogger()

fun getLogger(): TrackLogger = logger
