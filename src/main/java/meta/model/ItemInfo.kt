package meta.model

/**
 * The screen an event happened on.
 */
class ItemInfo(val screenName: String, val title: String?)
