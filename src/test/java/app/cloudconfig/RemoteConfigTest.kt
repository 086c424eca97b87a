/*
 * Runs the remote-config controls and a small reactive library against a local StandInServer under
 * Robolectric. Each test gets a fresh server and a GlobalConfigHelper initialised with the test
 * application. It then builds a control, subscribes, and waits with Looping.until for deliveries
 * that arrive on other threads. The global-config test follows the order subscribe, checkUpdate,
 * updateVersion: the shipped list arrives first, and an accepted check raises the version and
 * sends a second delivery. Further tests cover release, the domain request, values moving through
 * map, subscribeOn, observeOn and dispose, and an encoded request's round trip.
 */
package app.cloudconfig

import android.os.Looper
import app.zenretor.CheckUpdateConfigItem
import app.zenretor.CheckUpdateConfigRequest
import app.zenretor.SystemCondition
import cloudconfig.DomainEntity
import com.oplus.nearx.track.internal.remoteconfig.cloudconfig.entity.GlobalConfigEntity
import global.GlobalConfigHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reactive.Observable
import reactive.OnSubscribe
import reactive.Scheduler
import standin.StandInServer
import testsupport.Looping
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // A new server per test keeps each test's received requests apart, so counts such as
        // exactly one request to a path hold.
        server = StandInServer()
        // Runs before any control is built, since every test constructs one.
        GlobalConfigHelper.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun globalConfigDeliversTheShippedAssetAndUpdatesFromTheServer() {
        val control = GlobalConfigControl(7, false)
        val delivered = CopyOnWriteArrayList<List<GlobalConfigEntity>>()
        // Deliveries come on another thread, so they are gathered in a CopyOnWriteArrayList and
        // polled with Looping.until.
        control.subscribe { delivered += it }
        assertTrue(Looping.until { delivered.isNotEmpty() })
        assertEquals(listOf("upload_interval_seconds" to "60", "max_cached_events" to "500"),
            delivered[0].map { it.key to it.value })
        // Before any check, the versions pair reports version 1 for the shipped list.
        assertEquals("50351" to 1, control.getVersions())

        assertTrue(control.checkUpdate())
        // The second check returns false and sends nothing: only one request reaches the config
        // path.
        assertFalse(control.checkUpdate())
        assertEquals(1, server.received("/app/7/config/50351").size)
        // After the accepted update the version is 2, and the second delivery ends with a
        // server_version entry carrying the same 2.
        assertEquals("50351" to 2, control.getVersions())
        assertTrue(Looping.until { delivered.size == 2 })
        assertEquals("server_version" to "2", delivered[1].last().let { it.key to it.value })

        // An update under a different first element leaves the pair untouched; only a matching one
        // replaces the version, here 2 becomes 5.
        control.updateVersion("another", 9)
        assertEquals("50351" to 2, control.getVersions())
        control.updateVersion("50351", 5)
        assertEquals("50351" to 5, control.getVersions())

    }

    @Test
    fun releaseEndsTheSubscriptions() {
        val control = GlobalConfigControl(8, true)
        val delivered = CopyOnWriteArrayList<List<GlobalConfigEntity>>()
        control.subscribe { delivered += it }
        assertTrue(Looping.until { delivered.size == 1 })
        control.release()
        // After release, checkUpdate still reports an update, yet the settle below shows no second
        // delivery reaches the subscriber.
        assertTrue(control.checkUpdate())
        Looping.settle(300)
        assertEquals(1, delivered.size)
    }

    @Test
    fun domainControlAsksForItsBusinessConfig() {
        val domains = CopyOnWriteArrayList<List<DomainEntity>>()
        GlobalDomainControl(20001, true).subscribe { domains += it }
        assertTrue(Looping.until { domains.any { it.isNotEmpty() } })
        // The domain request names the business config in its query, built from the same 20001 as
        // the path.
        val request = server.received("/app/20001/config/global-domain_1281")[0]
        assertTrue(request.query.contains("config=BUSINESS_20001_DOMAIN_TEST"))
        val domain = domains.first { it.isNotEmpty() }[0]
        assertEquals("BUSINESS_20001_DOMAIN_TEST", domain.name)
        // The returned url points back at the server with 20001 in its path.
        assertEquals(server.baseUrl() + "/track/20001", domain.url)
    }

    @Test
    fun observableSchedulesAndMaps() {
        val subscribedOn = CopyOnWriteArrayList<String>()
        val source = Observable.create(object : OnSubscribe<Int> {
            override fun subscribe(subscriber: (Int) -> Unit) {
                subscribedOn += Thread.currentThread().name
                // Each subscription runs this block, so every new subscriber first receives 20.
                subscriber(20)
            }
        }, null)
        val threads = CopyOnWriteArrayList<String>()
        // Traced: 20 passes map to give 21, so the recorded entry ends with ":21" and names a
        // thread other than the main looper's.
        source.map { it + 1 }.subscribeOn(Scheduler.ioScheduler()).subscribe({
            threads += Thread.currentThread().name + ":" + it
        }, null)
        assertTrue(Looping.until { threads.isNotEmpty() })
        assertNotEquals(Looper.getMainLooper().thread.name + ":21", threads[0])
        assertTrue(threads[0].endsWith(":21"))
        // subscribeOn runs the subscription itself on the scheduler
        assertNotEquals(Thread.currentThread().name, subscribedOn[0])

        // disposing one chain leaves the other chain on the same source receiving
        val heard = CopyOnWriteArrayList<Int>()
        // Worked numbers: subscribing the second chain runs the source, giving 20 * 2 = 40. Once
        // the first chain is disposed, notifyObservers(5) reaches only the second chain, giving
        // 10, hence [40, 10].
        val first = source.map { it }.subscribe({ }, null)
        source.map { it * 2 }.subscribe({ heard += it }, null)
        first.dispose()
        source.notifyObservers(5)
        assertEquals(listOf(40, 10), heard)

        // The first observeOn on the source is accepted; a second on the same observable throws
        // IllegalArgumentException.
        source.observeOn(Scheduler.ioScheduler())
        try {
            source.observeOn(Scheduler.ioScheduler())
            throw AssertionError("a second observeOn must throw")
        } catch (expected: IllegalArgumentException) {
        }
        // a map of it delivers on that scheduler, and takes a scheduler of its own
        val mappedOn = CopyOnWriteArrayList<String>()
        source.map { it }.observeOn(Scheduler.ioScheduler()).subscribe({ mappedOn += Thread.currentThread().name }, null)
        source.map { it }.subscribe({ mappedOn += Thread.currentThread().name }, null)
        assertTrue(Looping.until { mappedOn.size == 2 })
        assertTrue(mappedOn.none { it == Thread.currentThread().name })
    }

    @Test
    fun checkUpdateRequestRoundTrips() {
        val request = CheckUpdateConfigRequest(
            itemList = listOf(CheckUpdateConfigItem("TrackGlobalConfig3", 2), CheckUpdateConfigItem("other", null)),
            productId = "50351",
            systemCondition = SystemCondition(packageName = "org.game", versionCode = 7, model = "Pixel", preview = 0),
            customParams = mapOf("channel" to "store")
        )
        // Encoding and decoding through ADAPTER must give back an equal request with an equal
        // hash, including the item whose version is null.
        val decoded = CheckUpdateConfigRequest.ADAPTER.decode(request.encode())
        assertEquals(request, decoded)
        assertEquals(request.hashCode(), decoded.hashCode())
        // toString names the fields in snake_case, in declaration order.
        assertEquals("SystemCondition{package_name=org.game, version_code=7, model=Pixel, preview=0}", decoded.systemCondition.toString())
        assertTrue(decoded.toString().startsWith("CheckUpdateConfigRequest{"))
        // A request with only productId and empty customParams differs from the full one, so
        // equality compares more than those two fields.
        assertNotEquals(request, CheckUpdateConfigRequest(productId = "50351", customParams = emptyMap()))
    }
}
