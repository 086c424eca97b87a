/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package logging

enum class LogLevel { LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_NONE }

/** Receives the library's log lines. */
interface LogHook {
    fun log(level: LogLevel, tag: String, msg: String)
}
