/*
 * Tests crash tracking and visit reporting through the per-module event lists of AnalyticsClient.
 * The crash tests install CrashTracker over an existing default handler, crash worker threads, and
 * check which modules get an $app_crash event and that the earlier handler still runs. A
 * CrashConfig set beforehand survives init, and with its shouldHandle returning false no event is
 * recorded. The visit test drives ClientVisitHelper's change, stop and reset calls around a 200 ms
 * interval to show when a return counts as a new visit.
 */
package sdk.tracking

import android.app.Activity
import com.oplus.nearx.track.internal.remoteconfig.RemoteConfigProvider
import common.SdkConfig
import common.SdkContext
import config.TrackConfigHolder
import core.AnalyticsClient
import core.CrashConfig
import meta.model.ItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    /**
     * join returns only after the thread ends, and the uncaught handler runs on that thread before
     * it ends, so every event is recorded before the assertions.
     */
    private fun crashOnNewThread(block: () -> Unit) {
        val thread = Thread { block() }
        thread.start()
        thread.join()
    }

    @Test
    fun crashesBecomeEventsOfTheModulesThatTakeThem() {
        SdkConfig.instance.init(1001)
        SdkContext.init(RuntimeEnvironment.getApplication())
        val previousHandled = CopyOnWriteArrayList<Throwable>()
        // Installed before CrashTracker.init so the tracker finds it as the earlier handler; the
        // count of 1 below shows the crash is passed on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> previousHandled += e }
        CrashTracker.init()

        crashOnNewThread { throw IllegalStateException("boom in the game") }
        val app = AnalyticsClient.forModule(1001).events
        assertEquals(listOf("\$app_crash"), app.map { it.name })
        assertTrue(app[0].properties.getString("exception").contains("boom in the game"))
        assertEquals(1001L, app[0].properties.getLong("moduleId"))
        assertEquals(1, previousHandled.size)
        assertTrue(AnalyticsClient.forModule(30388).events.isEmpty())

        // a crash through the tracking SDK's own code is also the SDK module's
        crashOnNewThread { RemoteConfigProvider(5).configServerUrl() }
        // The crash inside RemoteConfigProvider is recorded for module 1001, now 2 events, and
        // also for 30388, so one crash can give events in two modules.
        assertEquals(2, app.size)
        assertEquals(listOf("\$app_crash"), AnalyticsClient.forModule(30388).events.map { it.name })
    }

    @Test
    fun anExistingCrashConfigIsKept() {
        SdkConfig.instance.init(1002)
        val own = object : CrashConfig {
            override fun getItemInfo(): ItemInfo? = null
            override fun getAppVersion() = "own"
            override fun shouldHandle(thread: Thread, exception: Throwable) = false
        }
        // Set before init so the test shows that init keeps an existing config rather than
        // replacing it.
        AnalyticsClient.current()!!.setCrashConfig(own)
        CrashTracker.init()
        assertSame(own, AnalyticsClient.current()!!.getCrashConfig())
        crashOnNewThread { throw IllegalStateException("not taken") }
        assertTrue(AnalyticsClient.forModule(1002).events.isEmpty())
    }

    @Test
    fun returnsAfterTheSessionIntervalReportExitAndStart() {
        SdkConfig.instance.init(1003)
        // The 200 is the value the 300 ms sleeps below exceed and an immediate return does not, so
        // it acts as the visit interval.
        TrackConfigHolder.config = TrackConfigHolder.TrackConfig(200, 60_000)
        // Clears foreground state left by earlier tests so the first change reports $app_start.
        ClientVisitHelper.resetForegroundState()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = AnalyticsClient.forModule(1003).events

        ClientVisitHelper.onActivityChanged(1, activity)
        assertEquals(listOf("\$app_start"), events.map { it.name })
        assertEquals(Activity::class.java.name, events[0].properties.getString("\$currentScreen"))

        ClientVisitHelper.onActivityStopped(activity)
        // A return right after the stop, within 200 ms, adds nothing: events stays at 1.
        ClientVisitHelper.onActivityChanged(1, activity)
        assertEquals(1, events.size)

        ClientVisitHelper.onActivityStopped(activity)
        Thread.sleep(300)
        // After 300 ms away, the return reports $app_exit and then a new $app_start whose
        // $previousScreen is the activity left.
        ClientVisitHelper.onActivityChanged(1, activity)
        assertEquals(listOf("\$app_start", "\$app_exit", "\$app_start"), events.map { it.name })
        assertTrue(events[1].properties.getLong("\$backgroundSessionTime") >= 0)
        assertEquals(Activity::class.java.name, events[2].properties.getString("\$previousScreen"))

        // a reset drops the running visit: the next return starts one and reports no exit
        ClientVisitHelper.onActivityStopped(activity)
        // The reset between stop and return drops the visit, so the fourth event is an $app_start
        // with no $app_exit before it.
        ClientVisitHelper.resetForegroundState()
        Thread.sleep(300)
        ClientVisitHelper.onActivityChanged(1, activity)
        assertEquals(listOf("\$app_start", "\$app_exit", "\$app_start", "\$app_start"), events.map { it.name })
    }
}
