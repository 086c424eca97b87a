/*
 * Hooks crash capture into analytics. init registers a callback that serializes each CrashEntity
 * into an app crash event. It gives the current client a default crash config only when it has
 * none. It then schedules crash reporting at the configured interval, with a filter that keeps
 * only crashes whose stack trace contains the SDK package.
 */
package sdk.tracking

import utils.StringUtils
import core.AnalyticsClient
import core.CrashCallback
import core.CrashConfig
import core.TaskScheduler
import meta.model.ItemInfo
import org.json.JSONObject
import common.EventJsonSerializer
import common.SdkConfig
import common.SdkContext
import common.SdkLogger
import config.TrackConfigHolder
import entity.CrashEntity

object CrashTracker {
    fun init() {
        CrashCallback.register(CrashRecordCallback())
        AnalyticsClient.current()?.apply {
            // Keeps any config the host has already set.
            if (getCrashConfig() == null) {
                setCrashConfig(DefaultCrashConfig())
            }
        }
        TaskScheduler
            .schedule(TrackConfigHolder.config.crashReportInterval(), 30388)
            .addCrashFilter(SdkCrashFilter())
    }

    private class CrashRecordCallback : CrashCallback() {
        override fun onCrash(entity: CrashEntity): Boolean {
            // Sends the event through the client for the crash's own module id, which may differ
            // from the current client.
            with(AnalyticsClient.forModule(entity.moduleId)) client@{
                with(JSONObject()) {
                    EventJsonSerializer.serialize(entity, this)
                    this@client.trackEvent("\$preset_event", "\$app_crash", this)
                }
            }
            SdkLogger.log(SdkContext.get(), "TrackCrash", "recordException----->${entity.exception}")
            return true
        }
    }

    private class SdkCrashFilter : CrashConfig {
        override fun getItemInfo(): ItemInfo? {
            return null
        }

        override fun getAppVersion(): String {
            // A fixed version string, independent of the host app's configuration.
            return "3.4.13"
        }

        /** Only handles crashes whose stack trace passes through the tracking SDK. */
        override fun shouldHandle(thread: Thread, exception: Throwable): Boolean {
            return StringUtils.contains(SdkContext.stackTrace(exception), "com.oplus.nearx.track")
        }
    }

    private class DefaultCrashConfig : CrashConfig {
        override fun getItemInfo(): ItemInfo? {
            return null
        }

        override fun getAppVersion(): String {
            return SdkConfig.instance.appId().toString()
        }

        /**
         * Accepts every crash, unlike SdkCrashFilter, which checks the stack trace.
         */
        override fun shouldHandle(thread: Thread, exception: Throwable): Boolean {
            return true
        }
    }
}
