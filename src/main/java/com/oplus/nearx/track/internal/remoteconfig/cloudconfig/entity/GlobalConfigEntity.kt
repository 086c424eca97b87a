package com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity

/**
 * One global tracking setting: its key and value.
 */
class GlobalConfigEntity {
    /**
     * Both fields start as empty strings and have non-null types.
     */
    var key: String = ""
    var value: String = ""

    override fun toString() = "GlobalConfigEntity(key=$key, value=$value)"
}
