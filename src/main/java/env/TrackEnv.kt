package env

/**
 * The tracking SDK's server environment.
 */
enum class TrackEnv { RELEASE, TEST }
