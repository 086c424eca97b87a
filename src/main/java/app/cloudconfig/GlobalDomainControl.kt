/*
 * Binds the controller to a domain product and a per-app config whose name is built from the app
 * id. A DomainService instance then delivers that config's DomainEntity list to a subscriber on
 * the io scheduler.
 */
package app.cloudconfig

import cloudconfig.DomainEntity
import cloudconfig.DomainService
import reactive.Disposable
import reactive.Scheduler
import service.ServiceMapper
import utils.getLogger

internal class GlobalDomainControl(appId: Long, test: Boolean) : BaseControl(appId, PITAYA_DOMAIN_PRODUCT_ID) {
    companion object {
        private const val PITAYA_DOMAIN_PRODUCT_ID = "global-domain_1281"
        private const val TAG = "GlobalDomainControl"
    }

    /**
     * For appId 1234 this yields BUSINESS_1234_DOMAIN, or BUSINESS_1234_DOMAIN_TEST in test mode.
     */
    private val configName = if (test) {
        String.format("BUSINESS_%s_DOMAIN_TEST", appId)
    } else {
        String.format("BUSINESS_%s_DOMAIN", appId)
    }

    private var subscription: Disposable? = null

    override fun createServiceMapper(): ServiceMapper = object : ServiceMapper {
        // Maps every service class, DomainService included, to configName at version 1.
        override fun map(service: Class<*>): Pair<String, Int> {
            return configName to 1
        }
    }

    override fun getEntityClasses(): List<Class<*>> = listOf(DomainEntity::class.java)

    fun subscribe(subscriber: (List<DomainEntity>) -> Unit) {
        // Asks for a DomainService bound to configName at version 1, the same pair the mapper
        // returns; subscription errors are only logged.
        subscription = control.create(DomainService::class.java, configName, 1)
            .domains()
            .observeOn(Scheduler.ioScheduler())
            .subscribe(subscriber) {
                getLogger().d(
                    tag = TAG,
                    msg = "subscribe error: ${it.message}"
                )
            }
    }
}
