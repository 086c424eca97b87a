/*
 * Forwards coroutine exceptions, on API 26 and 27 only, to the thread's uncaught-exception
 * pre-handler when one is registered. The reflective lookup of
 * Thread.getUncaughtExceptionPreHandler runs once, and its result, possibly null, is cached in
 * preHandler. On other API levels the handler does nothing.
 */
package app.threading

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class UncaughtHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    // `this` marks that the lookup has not been done yet
    @Volatile
    private var preHandler: Any? = this

    private fun findPreHandler(): Method? {
        val old = preHandler
        // A cached null means the method was missing or not public static, so the lookup is not
        // retried.
        if (old !== this) return old as Method?

        val method = try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        } catch (t: Throwable) {
            null
        }

        preHandler = method
        return method
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..<Build.VERSION_CODES.P) {
            // Nothing happens when the method, or the handler it returns, is absent or not an
            // UncaughtExceptionHandler.
            findPreHandler()?.invoke(null)?.let {
                (it as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                    Thread.currentThread(),
                    exception
                )
            }
        }
    }
}
