/*
 * Turns activity lifecycle callbacks into app start and app exit events. onActivityStopped stores
 * the pause time and the top screen name. onActivityChanged acts on the first running activity
 * after a gap of at least the configured session interval: it resets the session tracker, reports
 * an exit if ForegroundState still marks the app as foreground, then reports a start with the
 * stored screen as the previous screen.
 */
package sdk.tracking

import android.app.Activity
import core.AnalyticsClient
import org.json.JSONObject
import common.EventJsonSerializer
import common.SdkContext
import common.SdkLogger
import config.SdkComponents
import config.TrackConfigHolder
import screen.ActivityUtils
import kotlin.math.abs

object ClientVisitHelper {
    private var lastResumeTime: Long = 0
    /**
     * Zero until the first stop, so on the first resume the gap equals the current epoch time and
     * normally starts a session.
     */
    private var lastPauseTime: Long = 0
    private var currentScreenName: String? = null

    fun resetForegroundState() {
        ForegroundState.reset()
    }

    /** 客户回前台  */
    fun onActivityChanged(numRunningActivities: Int, topActivity: Activity) {
        val now = System.currentTimeMillis()
        lastResumeTime = now
        // Only a count of exactly one marks a return to the foreground; later activities in the
        // same visit are ignored.
        if (numRunningActivities == 1) {
            val foregroundIntervalTime = abs(now - lastPauseTime)
            // Example: a pause at 1000 ms, a resume at 31000 ms and a 30000 ms interval give
            // 30000, which is not below the interval, so a new session starts.
            if (foregroundIntervalTime < TrackConfigHolder.config.sessionInterval()) {
                return
            }
            SdkComponents.sessionTracker.reset()
            if (ForegroundState.isForeground) {
                reportExit()
            }
            reportStart(topActivity)
        }
    }

    private fun reportExit() {
        val client = AnalyticsClient.current() ?: return
        SdkLogger.log(SdkContext.get(), "ClientVisitHelper", "client exit, create a track event")
        with(JSONObject()) {
            put("\$backgroundSessionId", ForegroundState.sessionId())
            put("\$backgroundSessionTime", ForegroundState.sessionTime())
            put("\$ExitReaSon", ForegroundState.exitReason())
            client.trackEvent("\$preset_event", "\$app_exit", this)
        }
    }

    private fun reportStart(topActivity: Activity) {
        val client = AnalyticsClient.current() ?: return
        val currentScreen = ActivityUtils.screenName(topActivity)
        val itemInfo = ActivityUtils.itemInfo(topActivity)
        SdkLogger.log(SdkContext.get(), "ClientVisitHelper", "client start, start a track event, currentScreen=[$currentScreen]")
        with(JSONObject()) {
            put("\$previousScreen", currentScreenName)
            put("\$currentScreen", currentScreen)
            put("\$ExitReaSon", ForegroundState.exitReason())
            EventJsonSerializer.serialize(itemInfo, this)
            client.trackEvent("\$preset_event", "\$app_start", this)
        }
    }

    /** 客户退到后台  */
    fun onActivityStopped(topActivity: Activity) {
        lastPauseTime = System.currentTimeMillis()
        currentScreenName = ActivityUtils.screenName(topActivity)
    }
}
