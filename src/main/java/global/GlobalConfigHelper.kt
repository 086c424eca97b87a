package global

import android.content.Context
import env.TrackEnv

/**
 * The tracking SDK's global settings that the remote-config controls read; init sets them.
 */
object GlobalConfigHelper {
    @Volatile
    private var context: Context? = null
    @Volatile
    private var env = TrackEnv.RELEASE
    @Volatile
    private var locationInfo = ""
    /**
     * Starts allowed. Only setRequestAllowed(false) turns it off, and init leaves it as it was.
     */
    @Volatile
    private var requestAllowed = true
    @Volatile
    private var debug = false

    /**
     * JvmOverloads gives Java callers the forms that leave out trailing defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, env: TrackEnv = TrackEnv.RELEASE, locationInfo: String = "", debug: Boolean = false) {
        // The application context is kept, so an activity passed here is never held.
        this.context = context.applicationContext
        this.env = env
        this.locationInfo = locationInfo
        this.debug = debug
    }

    /** Whether the config server may be asked; off while the user has not agreed to network use. */
    fun setRequestAllowed(allowed: Boolean) {
        requestAllowed = allowed
    }

    /**
     * Throws until init has run.
     */
    fun getContext(): Context = context ?: throw IllegalStateException("GlobalConfigHelper.init was not called")

    fun getEnv() = env

    fun getLocationInfo() = locationInfo

    fun canRequest() = requestAllowed

    fun isDebug() = debug
}
