package config

import sdk.tracking.ForegroundState
import java.util.UUID

/**
 * The tracking SDK's shared components.
 */
object SdkComponents {

    /** The current visit's session; reset ends it and starts the next. */
    class SessionTracker {
        @Volatile
        private var sessionId: String? = null
        @Volatile
        private var startTime = 0L

        fun reset() {
            val now = System.currentTimeMillis()
            sessionId?.let { ForegroundState.visitEnded(it, now - startTime, "background_timeout") }
            sessionId = UUID.randomUUID().toString()
            startTime = now
        }
    }

    val sessionTracker = SessionTracker()
}
