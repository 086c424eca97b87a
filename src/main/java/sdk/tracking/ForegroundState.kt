package sdk.tracking

/**
 * The running foreground visit and, once the next one starts, the visit that ended: isForeground
 * tells the return that a visit ended, so it reports that visit's exit. reset drops the running
 * visit, so the next return reports no exit.
 */
object ForegroundState {
    @Volatile
    var isForeground = false
        private set
    @Volatile
    private var runningId = ""
    @Volatile
    private var runningStart = 0L
    @Volatile
    private var sessionId = ""
    @Volatile
    private var sessionTime = 0L
    @Volatile
    private var exitReason = ""

    /** Ends the running visit, if any, for the exit report, and starts the given one. */
    fun visitStarted(sessionId: String, now: Long, exitReason: String) {
        // Here isForeground means a visit just ended, and it is true only when one was running.
        isForeground = runningId.isNotEmpty()
        if (isForeground) {
            this.sessionId = runningId
            // For example, a start of 1,000 and now of 61,000 gives 60,000 ms.
            this.sessionTime = now - runningStart
            this.exitReason = exitReason
        }
        // The new visit replaces the running one even when none ended.
        runningId = sessionId
        runningStart = now
    }

    fun reset() {
        // After this the next visitStarted finds no running visit, so it reports no exit.
        isForeground = false
        runningId = ""
        runningStart = 0L
        sessionId = ""
        sessionTime = 0L
        exitReason = ""
    }

    fun sessionId() = sessionId

    fun sessionTime() = sessionTime

    fun exitReason() = exitReason
}
