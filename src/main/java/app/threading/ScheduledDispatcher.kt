/*
 * Sealed base for a main-thread coroutine dispatcher that also supports delays.
 */
package app.threading

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class ScheduledDispatcher : MainCoroutineDispatcher(), Delay
