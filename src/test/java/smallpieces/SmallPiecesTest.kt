/*
 * Checks three separate pieces under Robolectric. It builds the user-agent string from component
 * libraries and from versions registered at run time, resolves a font weight through a
 * TypefaceProvider, and confirms that coroutines on Dispatchers.Main run on the main looper,
 * including after a delay. It also checks that an UncaughtHandler is registered through
 * ServiceLoader as a coroutine exception handler.
 */
package smallpieces

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import app.threading.UncaughtHandler
import app.useragent.UserAgentComponents
import app.useragent.UserAgentProvider
import app.useragent.UserAgentRegistry
import app.useragent.UserAgentSource
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.typeface.FontWeight
import ui.typeface.TypefaceProvider
import java.time.Duration
import java.util.ServiceLoader
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SmallPiecesTest {

    @Test
    fun userAgentJoinsTheComponentLibrariesAndRegisteredVersions() {
        val context: Context = RuntimeEnvironment.getApplication()
        // An executor that runs each task at once on the calling thread, so no component work is
        // left pending on another thread.
        val runtime = ComponentRuntime.builder(Executor { it.run() })
            .addComponent(Component.of(context, Context::class.java))
            .addComponent(UserAgentComponents.createInfo("a", "1.0"))
            .addComponent(UserAgentComponents.contextComponent("b") { "2.1" })
            .addComponent(UserAgentProvider.component())
            .build()
        val source = runtime.get(UserAgentSource::class.java)
        // Compared as a set because the order of entries is not asserted; each entry is
        // name/version, separated by spaces.
        assertEquals(setOf("a/1.0", "b/2.1"), source.userAgent.split(" ").toSet())
        UserAgentRegistry.getInstance().registerVersion("c", "3")
        // A version registered after the source was obtained still appears, at the end, so the
        // source reflects the registry on each read.
        assertTrue(source.userAgent.endsWith(" c/3"))
    }

    @Test
    fun fontWeightsResolveThroughTheProvider() {
        val bold = Typeface.create("sans", Typeface.BOLD)
        val provider = object : TypefaceProvider {
            override fun getRegular() = Typeface.DEFAULT
            override fun getMedium() = Typeface.DEFAULT
            override fun getBold() = bold
            override fun getLight() = Typeface.DEFAULT
        }
        assertSame(bold, FontWeight.BOLD.resolveTypeface(provider))
    }

    @Test
    fun mainDispatcherRunsOnTheMainLooper() {
        val onMain = mutableListOf<Boolean>()
        val job = GlobalScope.launch(Dispatchers.Main) {
            onMain += Looper.myLooper() == Looper.getMainLooper()
            delay(100)
            onMain += Looper.myLooper() == Looper.getMainLooper()
        }
        // idleFor advances the main looper's clock by 150 ms, past the 100 ms delay, so the second
        // check runs and the job completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertTrue(job.isCompleted)
        assertEquals(listOf(true, true), onMain)
        // ServiceLoader reads handlers listed under META-INF/services; kotlinx.coroutines calls
        // these for exceptions no coroutine handles.
        assertTrue(ServiceLoader.load(CoroutineExceptionHandler::class.java).any { it is UncaughtHandler })
    }
}
