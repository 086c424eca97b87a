package common

import android.content.Context
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The tracking SDK's application context and helpers that need none.
 */
object SdkContext {
    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        // The application context is kept, not the one passed, so an activity given here is never
        // held.
        this.context = context.applicationContext
    }

    /**
     * Null until init has run.
     */
    fun get(): Context? = context

    fun stackTrace(exception: Throwable): String =
        StringWriter().also { exception.printStackTrace(PrintWriter(it)) }.toString()
}
