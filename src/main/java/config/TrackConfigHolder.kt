package config

/**
 * The tracking settings in force.
 */
object TrackConfigHolder {

    class TrackConfig(private val sessionIntervalMillis: Long, private val crashReportIntervalMillis: Long) {
        /** How long the app may stay in the background before a return starts a new visit. */
        fun sessionInterval() = sessionIntervalMillis

        fun crashReportInterval() = crashReportIntervalMillis
    }

    @Volatile
    var config = TrackConfig(30_000L, 60_000L)
}
