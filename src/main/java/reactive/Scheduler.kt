/*
 * Supplies schedulers whose workers run tasks either on a shared pool of five threads or on the
 * Android main looper. Only the pool-backed instance has a public accessor. Each createWorker call
 * on it returns a new ExecutorWorker over the same pool. The main-thread instance reuses one
 * lazily built MainThreadWorker.
 */
package reactive

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@Suppress("UNCHECKED_CAST")
class Scheduler private constructor(private val mainThread: Boolean = false) {

    companion object SchedulerFactory {
        /**
         * One five-thread pool is shared by every ExecutorWorker and by execute, so at most five
         * tasks run at once.
         */
        private var ioExecutor = Executors.newFixedThreadPool(5)
        private val ioScheduler = Scheduler()
        private val mainThreadScheduler = Scheduler(true)

        fun ioScheduler() = ioScheduler

        fun execute(task: Runnable) {
            ioExecutor.execute(task)
        }
    }

    /**
     * Built lazily, so the main-looper Handler is created only when a main-thread worker is first
     * requested.
     */
    private val worker by lazy {
        MainThreadWorker()
    }

    fun createWorker(): Worker {
        return if (mainThread) {
            getWorker()
        } else {
            // Every ExecutorWorker wraps the same shared pool, so creating a new one per call adds
            // no threads.
            ExecutorWorker(ioExecutor)
        }
    }

    @JvmName("mainThreadWorker")
    private fun getWorker(): MainThreadWorker {
        return worker
    }

    interface Worker {

        fun schedule(action: Runnable)
    }

    /**
     * Executes the command with the given executor.
     */
    class ExecutorWorker(private val executor: Executor) : Worker {

        override fun schedule(action: Runnable) {
            executor.execute(action)
        }
    }

    class MainThreadWorker : Worker {
        private val handler = Handler(Looper.getMainLooper())

        override fun schedule(action: Runnable) {
            // On the main thread, the action runs before schedule returns. From any other thread,
            // it is queued and runs later in posting order.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run()
            } else {
                handler.post(PostedTask(action))
            }
        }

        private class PostedTask(private val task: Runnable) : Runnable {

            override fun run() {
                task.run()
            }
        }
    }
}
