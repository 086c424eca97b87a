package com.oplus.nearx.track.internal.remoteconfig

import logging.LogHook
import logging.LogLevel
import utils.getLogger

/**
 * Passes the remote-config library's log lines to the tracking SDK's logger.
 */
class TrackLogHook : LogHook {
    override fun log(level: LogLevel, tag: String, msg: String) {
        // Every level is logged at debug, with the level kept as a prefix.
        getLogger().d(tag = tag, msg = "[$level] $msg")
    }
}
