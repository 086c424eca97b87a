/*
 * Wraps a cloud config controller for one product id; subclasses supply the service mapper and
 * entity classes. The controller is built on first use of control from several inputs: the global
 * environment, device info, any bundled default assets for the product, a cache setting and a live
 * request condition. Callers poll checkUpdate, which fetches at most once per 30 second window,
 * read or set the product version, and call release to destroy the controller.
 */
package app.cloudconfig

import android.content.Context
import cache.CacheConfig
import cloudconfig.CloudConfigCtrl
import cloudconfig.DefaultConfigParser
import cloudconfig.Env
import com.oplus.nearx.track.internal.remoteconfig.RemoteConfigProvider
import com.oplus.nearx.track.internal.remoteconfig.TrackLogHook
import condition.RequestCondition
import device.DeviceInfo
import env.TrackEnv
import global.GlobalConfigHelper
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import logging.LogLevel
import service.ServiceMapper
import utils.DeviceUtil
import utils.getLogger

internal abstract class BaseControl(appId: Long, private val productId: String, private val preferLocal: Boolean= false) {

    private var lastCheckTime = 0L
    /**
     * Lazy, so the abstract createServiceMapper and getEntityClasses run only after the subclass
     * has finished constructing and its own properties exist. With PUBLICATION, several threads
     * may run this block at once, but only the first result is kept.
     */
    protected val control by lazy(LazyThreadSafetyMode.PUBLICATION) {
        newCloudConfigCtrl(
            productId = productId,
            provider = RemoteConfigProvider(appId),
            mapper = createServiceMapper(),
            entityClasses = *getEntityClasses().toTypedArray()
        )
    }
    /**
     * Re-read on every access; only TrackEnv.TEST selects Env.TEST, and any other value gives
     * Env.RELEASE.
     */
    private val environment: Env
        get() = when (GlobalConfigHelper.getEnv()) {
            TrackEnv.TEST -> Env.TEST

            else -> Env.RELEASE
        }

    abstract fun createServiceMapper(): ServiceMapper
    abstract fun getEntityClasses(): List<Class<*>>

    // Bundled default config files under "track_default" that belong to this product
    private fun findCompassAssets(context: Context, productId: String): Array<String>? {
        // Gives null if the folder cannot be listed. Otherwise each name is prefixed with the
        // folder path, and only names containing "compass_" plus the product id are kept, so for
        // product 50351 track_default/compass_50351 matches.
        var compassProducts = context.assets.list("track_default")?.map { "track_default" + File.separator + it }
        return compassProducts?.filter { it.contains("compass_$productId") }?.toTypedArray()
    }

    private fun newCloudConfigCtrl(
        context: Context = GlobalConfigHelper.getContext(),
        productId: String,
        provider: RemoteConfigProvider,
        mapper: ServiceMapper,
        vararg entityClasses: Class<*>
    ): CloudConfigCtrl {
        val config =
            CloudConfigCtrl.Builder()
                .env(environment)
                .logLevel(LogLevel.LEVEL_VERBOSE)
                .logHook(TrackLogHook())
                .productId(productId)
                .configParser(DefaultConfigParser())
                .entities(mapper, *entityClasses)
                .deviceInfo(
                    DeviceInfo(
                        location_info = GlobalConfigHelper.getLocationInfo(),
                        extras = mapOf(
                            "C_OS_VERSION" to (DeviceUtil.getOsVersion() ?: "")
                        )
                    )
                )

        val assets = findCompassAssets(context, productId)
        // Local assets are set only when at least one match was found.
        if (!assets.isNullOrEmpty()) {
            getLogger().d(
                tag = "BaseControl",
                msg = "productId of [$productId], localAssets is [${assets.contentToString()}]!"
            )
            config.localAssets(*assets)
        }

        val eConfig =
            config
                .cacheConfig(CacheConfig(productMaxCache = 3, expires = 30L))
                .updateCondition(object : RequestCondition {
                    // The controller asks this whenever it considers a request, so the global gate
                    // is read live rather than captured once.
                    override fun canRequest(): Boolean {
                        return GlobalConfigHelper.canRequest()
                    }

                })
                .preferLocal(preferLocal=preferLocal)
        if (GlobalConfigHelper.isDebug()) {
            eConfig.enableDebug()
        }

        return eConfig
            .provider(provider)
            .build(context)
    }

    fun checkUpdate(): Boolean {
        val current = System.currentTimeMillis()
        // A clock moved back by over 30 seconds also counts as due because of abs; with
        // lastCheckTime still 0, the first call is always due.
        val timeToUpdate = (abs(current - lastCheckTime) > UPDATE_INTERVAL)
        getLogger().d(
            tag = "BaseControl",
            msg = "[$productId] [${javaClass.simpleName}] checkUpdate lastCheckTime=$lastCheckTime, interval =${
                abs(
                    current - lastCheckTime
                )
            }, isTimeToUpdate=$timeToUpdate"
        )
        if (timeToUpdate) {
            // Stamped before the fetch, so a failed fetch also waits a full interval before the
            // next try.
            lastCheckTime = current
            if (control.checkUpdate()) {
                getLogger().d(
                    tag = "BaseControl",
                    msg = "[$productId] [${javaClass.simpleName}] checkUpdate productId of [$productId], checkUpdate success!"
                )

                return true
            } else {
                getLogger().d(
                    tag = "BaseControl",
                    msg = "[$productId] [${javaClass.simpleName}] checkUpdate productId of [$productId], checkUpdate fail!"
                )
            }
        }
        return false
    }

    fun getVersions() = control.productVersion()

    fun updateVersion(productId: String, version: Int) {
        // Versions for any other product id are ignored.
        if (this.productId == productId) {
            control.updateVersion(version)
        }
    }

    /**
     * Touching control here builds the controller if it was never used, only to destroy it.
     */
    open fun release() {
        control.destroy()
    }

    companion object {
        private const val UPDATE_INTERVAL = 30000L
    }
}
