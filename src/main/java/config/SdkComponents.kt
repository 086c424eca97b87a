package config

import sdk.tracking.ForegroundState
import java.util.UUID

/**
 * The tracking SDK's shared components.
 */
object SdkComponents {

    /** Starts the next visit's session in ForegroundState, which ends the running one. */
    class SessionTracker {
        fun reset() {
            // The next visit gets a fresh random id and the current time. The running visit ends
            // with the reason background_timeout.
            ForegroundState.visitStarted(
                UUID.randomUUID().toString(), System.currentTimeMillis(), "background_timeout"
            )
        }
    }

    val sessionTracker = SessionTracker()
}
