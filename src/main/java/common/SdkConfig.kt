package common

/**
 * The tracking SDK's configuration: the app's module id, set by init.
 */
class SdkConfig private constructor() {
    @Volatile
    private var appId: Long? = null

    fun init(appId: Long) {
        this.appId = appId
    }

    /**
     * Throws until init has run. Callers that may run earlier use appIdOrNull.
     */
    fun appId(): Long = appId ?: throw IllegalStateException("SdkConfig.init was not called")

    fun appIdOrNull(): Long? = appId

    companion object {
        val instance = SdkConfig()
    }
}
