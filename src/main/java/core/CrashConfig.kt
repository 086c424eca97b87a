package core

import meta.model.ItemInfo

/**
 * Which crashes a module takes, and what its crash events carry.
 */
interface CrashConfig {
    fun getItemInfo(): ItemInfo?

    fun getAppVersion(): String

    /**
     * Runs inside the uncaught-exception handler. Throwing here counts as false.
     */
    fun shouldHandle(thread: Thread, exception: Throwable): Boolean
}
