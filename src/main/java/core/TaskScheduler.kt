package core

/**
 * The modules' crash reporting tasks: a task installs its module's crash filter; the interval is
 * kept on the task.
 */
object TaskScheduler {

    class Task(val moduleId: Long, val intervalMillis: Long) {
        /** The module's crash config becomes this filter. */
        fun addCrashFilter(filter: CrashConfig): Task = apply {
            // Creates the module's client if none exists yet. A later filter replaces an earlier
            // one.
            AnalyticsClient.forModule(moduleId).setCrashConfig(filter)
        }
    }

    /**
     * Takes the interval first and the module id second, the reverse of Task's constructor.
     */
    fun schedule(intervalMillis: Long, moduleId: Long): Task = Task(moduleId, intervalMillis)
}
