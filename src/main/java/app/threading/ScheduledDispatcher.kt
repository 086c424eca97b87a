package app.threading

import kc.l2_2
import kc.w0_2

/**
 * Sealed, so subclasses must live in this package and module.
 */
sealed class ScheduledDispatcher : l2_2(), w0_2
