/*
 * Creates Handlers on a Looper, asynchronous when asked, and builds mainDispatcher from the main
 * Looper. The async APIs are reached by reflection, and failures fall back to a plain Handler or a
 * null dispatcher.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, createAsync builds a Handler whose messages are not held back by
            // synchronization barriers.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without the hidden (Looper, Callback, Boolean) constructor, the Handler is
                // synchronous.
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
    return Handler(looper)
}

@JvmField
val mainDispatcher: ScheduledDispatcher? = runCatching {
    // Any exception here leaves mainDispatcher null.
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()
