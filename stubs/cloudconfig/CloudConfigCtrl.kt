/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package cloudconfig

import android.content.Context
import cache.CacheConfig
import condition.RequestCondition
import device.DeviceInfo
import logging.LogHook
import logging.LogLevel
import reactive.Observable
import reactive.OnSubscribe
import service.ServiceMapper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One product's configs: the local assets first (or, unless local data is preferred, the newer
 * server data), delivered to every subscriber and again after each successful update.
 */
class CloudConfigCtrl private constructor(private val builder: Builder, private val context: Context) {

    private val parser = builder.parser ?: DefaultConfigParser()
    @Volatile
    private var product: DefaultConfigParser.Product? = loadLocal()
    private val live = CopyOnWriteArrayList<Pair<Observable<List<Any>>, () -> List<Any>>>()

    private fun log(msg: String) {
        if (builder.debug || builder.logLevel == LogLevel.LEVEL_VERBOSE) builder.logHook?.log(LogLevel.LEVEL_DEBUG, "CloudConfig", msg)
    }

    private fun loadLocal(): DefaultConfigParser.Product? = builder.localAssets.mapNotNull { name ->
        runCatching { context.assets.open(name).bufferedReader().use { parser.parse(it.readText()) } }.getOrNull()
    }.maxByOrNull { it.version }

    inner class Query(private val configName: String) {
        private var default: List<Any> = emptyList()

        fun defaultValue(value: List<Any>): Query = apply { default = value }

        @Suppress("UNCHECKED_CAST")
        fun <T> ofType(type: Class<T>): Observable<List<T>> {
            val current = { entities(configName, type) ?: default }
            lateinit var observable: Observable<List<Any>>
            observable = Observable.create(object : OnSubscribe<List<Any>> {
                override fun subscribe(subscriber: (List<Any>) -> Unit) {
                    if (product?.configs?.containsKey(configName) == true) {
                        subscriber(current() as List<Any>)
                    } else {
                        subscriber(default)
                        Thread { if (checkUpdate(configName)) observable.notifyObservers(current() as List<Any>) }.start()
                    }
                }
            }) { live.removeIf { it.first === observable } }
            live += observable to { current() as List<Any> }
            return observable as Observable<List<T>>
        }
    }

    private fun <T> entities(configName: String, type: Class<T>): List<T>? =
        product?.configs?.get(configName)?.let { parser.entities(it, type) }

    fun query(configName: String) = Query(configName)

    /** A config service; only DomainService is known. */
    @Suppress("UNCHECKED_CAST")
    fun <S> create(service: Class<S>, configName: String, version: Int): S {
        require(service == DomainService::class.java) { "Unknown config service $service" }
        return object : DomainService {
            override fun domains(): Observable<List<DomainEntity>> =
                query(configName).defaultValue(emptyList()).ofType(DomainEntity::class.java)
        } as S
    }

    /** Asks the config server for this product's configs; true when it answered with a newer version. */
    fun checkUpdate(): Boolean {
        val names = builder.mapper?.let { m -> builder.entities.map { m.map(it).first } } ?: emptyList()
        val updated = checkUpdate(names.firstOrNull())
        if (updated) live.forEach { (observable, current) -> observable.notifyObservers(current()) }
        return updated
    }

    private fun checkUpdate(configName: String?): Boolean {
        if (builder.condition?.canRequest() == false) return false
        val provider = builder.provider ?: return false
        val version = product?.version ?: 0
        val query = "version=$version&env=${builder.env}" + (configName?.let { "&config=" + URLEncoder.encode(it, "UTF-8") } ?: "") +
            (builder.deviceInfo?.extras?.entries?.joinToString("") { "&" + it.key + "=" + URLEncoder.encode(it.value, "UTF-8") } ?: "")
        return try {
            val connection = URL(provider.configServerUrl() + "/config/" + builder.productId + "?" + query).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val answer = connection.inputStream.bufferedReader().use { parser.parse(it.readText()) }
            connection.disconnect()
            val keep = builder.preferLocal && product != null
            if (answer.version > version && !keep) {
                product = DefaultConfigParser.Product(builder.productId, answer.version, (product?.configs ?: emptyMap()) + answer.configs)
                log("product ${builder.productId} updated to version ${answer.version}")
                true
            } else false
        } catch (e: Exception) {
            log("checkUpdate failed: ${e.message}")
            false
        }
    }

    /** The product id and the version of the configs it holds. */
    fun productVersion(): Pair<String, Int> = builder.productId to (product?.version ?: 0)

    fun updateVersion(version: Int) {
        product = product?.let { DefaultConfigParser.Product(it.productId, version, it.configs) }
            ?: DefaultConfigParser.Product(builder.productId, version, emptyMap())
    }

    fun destroy() {
        live.map { it.first }.forEach { it.clearAndDispose() }
        live.clear()
    }

    class Builder {
        internal var env = Env.RELEASE
        internal var logLevel = LogLevel.LEVEL_INFO
        internal var logHook: LogHook? = null
        internal var productId = ""
        internal var parser: DefaultConfigParser? = null
        internal var mapper: ServiceMapper? = null
        internal var entities: List<Class<*>> = emptyList()
        internal var deviceInfo: DeviceInfo? = null
        internal var localAssets: List<String> = emptyList()
        internal var cacheConfig: CacheConfig? = null
        internal var condition: RequestCondition? = null
        internal var preferLocal = false
        internal var debug = false
        internal var provider: ConfigServerProvider? = null

        fun env(env: Env) = apply { this.env = env }
        fun logLevel(level: LogLevel) = apply { logLevel = level }
        fun logHook(hook: LogHook) = apply { logHook = hook }
        fun productId(id: String) = apply { productId = id }
        fun configParser(parser: DefaultConfigParser) = apply { this.parser = parser }
        fun entities(mapper: ServiceMapper, vararg classes: Class<*>) = apply { this.mapper = mapper; entities = classes.toList() }
        fun deviceInfo(info: DeviceInfo) = apply { deviceInfo = info }
        fun localAssets(vararg names: String) = apply { localAssets = names.toList() }
        fun cacheConfig(config: CacheConfig) = apply { cacheConfig = config }
        fun updateCondition(condition: RequestCondition) = apply { this.condition = condition }
        fun preferLocal(preferLocal: Boolean) = apply { this.preferLocal = preferLocal }
        fun enableDebug() = apply { debug = true }
        fun provider(provider: ConfigServerProvider) = apply { this.provider = provider }
        fun build(context: Context) = CloudConfigCtrl(this, context)
    }
}
