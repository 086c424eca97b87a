/*
 * Binds the controller to product 50351 and one global config, whose name switches to a test
 * variant when test is true. A caller can then receive that config's entries as GlobalConfigEntity
 * lists on the io scheduler.
 */
package app.cloudconfig

import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.GlobalConfigEntity
import reactive.Disposable
import reactive.Scheduler
import service.ServiceMapper
import utils.getLogger

internal class GlobalConfigControl(appId: Long, test: Boolean) :
    BaseControl(appId, "50351") {

    companion object

    private val configName = if (test) "TrackGlobalConfig3_test" else "TrackGlobalConfig3"

    private var subscription: Disposable? = null

    override fun createServiceMapper(): ServiceMapper = object : ServiceMapper {
        // Every service class maps to the same config name at version 1.
        override fun map(service: Class<*>): Pair<String, Int> {
            return configName to 1
        }
    }

    override fun getEntityClasses(): List<Class<*>> = listOf(GlobalConfigEntity::class.java)

    override fun release() {
        super.release()
        // Disposal runs after the controller is destroyed, and any exception it throws is
        // swallowed by runCatching.
        kotlin.runCatching {
            subscription?.dispose()
            subscription = null
        }
    }

    fun subscribe(subscriber: (List<GlobalConfigEntity>) -> Unit) {
        // An empty list is given as the query's default value, and subscription errors are only
        // logged.
        subscription = control.query(configName)
            .defaultValue(emptyList())
            .ofType(GlobalConfigEntity::class.java)
            .observeOn(Scheduler.ioScheduler())
            .subscribe(subscriber) {
                getLogger().d(
                    tag = "GlobalConfigControl",
                    msg = "subscribe error: ${it.message}"
                )
            }
    }
}
