package core

import common.SdkConfig
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One module's tracking client: keeps the events it tracked, to be read back, and its crash
 * config.
 */
class AnalyticsClient private constructor(val moduleId: Long) {

    /** A tracked event: its type, name, properties and time. */
    class TrackEvent(val type: String, val name: String, val properties: JSONObject, val time: Long)

    /**
     * Copy-on-write, so readers can iterate while other threads add events.
     */
    val events: MutableList<TrackEvent> = CopyOnWriteArrayList()

    @Volatile
    private var crashConfig: CrashConfig? = null

    fun trackEvent(type: String, name: String, properties: JSONObject) {
        // The properties are copied through their JSON text, so the caller's later changes never
        // reach the kept event.
        events += TrackEvent(type, name, JSONObject(properties.toString()), System.currentTimeMillis())
    }

    fun getCrashConfig(): CrashConfig? = crashConfig

    fun setCrashConfig(config: CrashConfig) {
        crashConfig = config
    }

    companion object {
        private val clients = ConcurrentHashMap<Long, AnalyticsClient>()

        /** The client of the app's own module, once the SDK is configured. */
        fun current(): AnalyticsClient? = SdkConfig.instance.appIdOrNull()?.let { forModule(it) }

        /**
         * One client per module id. Racing first calls may each build a client, but all get back
         * the one the map kept.
         */
        fun forModule(id: Long): AnalyticsClient = clients.getOrPut(id) { AnalyticsClient(id) }

        /**
         * A live view of the map: clients added later appear in it.
         */
        fun all(): Collection<AnalyticsClient> = clients.values
    }
}
