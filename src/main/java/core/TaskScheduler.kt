package core

import java.util.concurrent.ConcurrentHashMap

/**
 * The modules' crash reporting tasks: each module's interval and crash filter.
 */
object TaskScheduler {

    class Task(val moduleId: Long, val intervalMillis: Long) {
        /** The module's crash config becomes this filter. */
        fun addCrashFilter(filter: CrashConfig): Task = apply {
            AnalyticsClient.forModule(moduleId).setCrashConfig(filter)
        }
    }

    private val tasks = ConcurrentHashMap<Long, Task>()

    fun schedule(intervalMillis: Long, moduleId: Long): Task =
        Task(moduleId, intervalMillis).also { tasks[moduleId] = it }
}
