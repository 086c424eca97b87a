package sdk.tracking

/**
 * The earlier foreground visit, once it has ended: isForeground stays true until reset, so the
 * next return can report that visit's exit.
 */
object ForegroundState {
    @Volatile
    var isForeground = false
        private set
    @Volatile
    private var sessionId = ""
    @Volatile
    private var sessionTime = 0L
    @Volatile
    private var exitReason = ""

    fun visitEnded(sessionId: String, sessionTime: Long, exitReason: String) {
        this.sessionId = sessionId
        this.sessionTime = sessionTime
        this.exitReason = exitReason
        isForeground = true
    }

    fun reset() {
        isForeground = false
        sessionId = ""
        sessionTime = 0L
        exitReason = ""
    }

    fun sessionId() = sessionId

    fun sessionTime() = sessionTime

    fun exitReason() = exitReason
}
