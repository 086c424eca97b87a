package core

import common.SdkContext
import entity.CrashEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hears each crash that a module's crash config takes. The first registration installs the
 * uncaught-exception handler; the handler that was there before still runs after it.
 */
abstract class CrashCallback {
    abstract fun onCrash(entity: CrashEntity): Boolean

    companion object {
        private val callbacks = CopyOnWriteArrayList<CrashCallback>()
        @Volatile
        private var installed = false

        /** A callback of a class already registered is not added again. */
        fun register(callback: CrashCallback) {
            // Deduplicated by class, so a second instance of an already registered class is
            // dropped even if it differs.
            if (callbacks.none { it.javaClass == callback.javaClass }) callbacks += callback
            // The handler is installed once however often register runs. The lock makes the check
            // and set one step.
            synchronized(this) {
                if (installed) return
                installed = true
                // The handler found here is chained, so it still gets every exception, even when
                // dispatch throws.
                val previous = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
                    try {
                        dispatch(thread, exception)
                    } finally {
                        previous?.uncaughtException(thread, exception)
                    }
                }
            }
        }

        private fun dispatch(thread: Thread, exception: Throwable) {
            // Each module whose config takes the crash gets its own entity, so one crash can reach
            // the callbacks once per module.
            for (client in AnalyticsClient.all()) {
                val config = client.getCrashConfig() ?: continue
                // A config that throws while deciding counts as not taking the crash.
                if (!runCatching { config.shouldHandle(thread, exception) }.getOrDefault(false)) continue
                val entity = CrashEntity(
                    moduleId = client.moduleId,
                    threadName = thread.name,
                    exception = SdkContext.stackTrace(exception),
                    appVersion = config.getAppVersion(),
                    itemInfo = config.getItemInfo(),
                    time = System.currentTimeMillis()
                )
                // A throwing callback does not stop the ones after it.
                callbacks.forEach { runCatching { it.onCrash(entity) } }
            }
        }
    }
}
