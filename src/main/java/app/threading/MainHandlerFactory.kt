package app.threading

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Hands kotlinx.coroutines the main-looper dispatcher (listed in META-INF/services), so
 * Dispatchers.Main runs on the main looper.
 */
class MainHandlerFactory : MainDispatcherFactory {
    /**
     * The high priority makes kotlinx.coroutines pick this factory over others with lower
     * priority.
     */
    override val loadPriority: Int = Int.MAX_VALUE / 2

    /**
     * A null mainDispatcher fails here with IllegalStateException.
     */
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        mainDispatcher ?: throw IllegalStateException("The main looper's handler could not be created")

    override fun hintOnError(): String = "The main looper is not available"
}
