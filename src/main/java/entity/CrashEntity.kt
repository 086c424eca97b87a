package entity

import meta.model.ItemInfo

/**
 * One crash as a module's event carries it.
 */
class CrashEntity(
    val moduleId: Long,
    val threadName: String,
    val exception: String,
    val appVersion: String,
    val itemInfo: ItemInfo?,
    val time: Long
)
